/*
 * Boots the mod through the test launcher in a new game folder with a given config text and Dist.
 * It then checks that the chunk generator and biome source codecs are registered, and that a
 * config screen factory appears only on the client side.
 */
package torvabex.onelayer;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import launcher.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;
import torvabex.onelayer.noise.CellularBiomeSource;
import torvabex.onelayer.worldgen.OnelayerChunkGenerator;

class BootTest {
    /** Boots the mod as the host does, with the given config file in a fresh game folder. */
    static void boot(Dist dist, String config) throws Exception {
        // A fresh temporary folder per boot keeps a config written by an earlier boot from being
        // read again.
        Path game = Files.createTempDirectory("game");
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/onelayer-local.toml"), config);
        Launcher.boot(dist, game);
    }

    @Test
    void startRegistersCodecsAndClientOnlyConfigScreen() throws Exception {
        Identifier generator = Identifier.parse("onelayer:onelayer_generator");
        // Checking that the id is absent before boot shows that the later assertSame sees a
        // registration made by boot itself.
        assertTrue(BuiltInRegistries.CHUNK_GENERATOR.getOptional(generator).isEmpty());
        boot(Dist.DEDICATED_SERVER, "");
        assertSame(OnelayerChunkGenerator.CODEC, BuiltInRegistries.CHUNK_GENERATOR.getValue(generator));
        assertSame(CellularBiomeSource.CODEC, BuiltInRegistries.BIOME_SOURCE.getValue(Identifier.parse("onelayer:cellular_source")));
        // A dedicated server boot registers no config screen factory; the client boot below does.
        assertTrue(Launcher.container.getCustomExtension(IConfigScreenFactory.class).isEmpty());
        boot(Dist.CLIENT, "");
        assertTrue(Launcher.container.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }
}
