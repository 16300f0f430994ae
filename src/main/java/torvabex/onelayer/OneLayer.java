/*
 * Entry point that NeoForge constructs for this mod id; it wires the mod's registries,
 * configuration and handlers onto the event buses. The constructor registers the data generators
 * on the mod bus and this instance on the game bus. It then registers Config.SPEC as a LOCAL
 * config, the world-gen registrations and the biome source codec register. On the client, it also
 * adds a config screen built from that spec.
 */
package torvabex.onelayer;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.BiomeSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import torvabex.onelayer.datagen.DataGenerators;
import torvabex.onelayer.noise.CellularBiomeSource;
import torvabex.onelayer.worldgen.ModWorldGen;

@Mod(OneLayer.MODID)
public class OneLayer {
    public static final String MODID = "onelayer";

    /**
     * Entries are registered only once this register is attached to the mod bus in the
     * constructor.
     */
    public static final DeferredRegister<MapCodec<? extends BiomeSource>> BIOME_SOURCES =
            DeferredRegister.create(Registries.BIOME_SOURCE, MODID);

    /**
     * Registers CellularBiomeSource's codec under onelayer:cellular_source, the id by which data
     * can refer to that biome source type.
     */
    public static final DeferredHolder<MapCodec<? extends BiomeSource>, MapCodec<CellularBiomeSource>> CELLULAR_BIOME_SOURCE =
            BIOME_SOURCES.register("cellular_source", () -> CellularBiomeSource.CODEC);

    public OneLayer(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.register(DataGenerators.class);
        NeoForge.EVENT_BUS.register(this);
        modContainer.registerConfig(ModConfig.Type.LOCAL, Config.SPEC);
        ModWorldGen.register(modEventBus);
        BIOME_SOURCES.register(modEventBus);

        // Config screens exist only on the physical client, so the factory is registered only
        // there. It builds NeoForge's generic screen from the registered spec.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }
}
