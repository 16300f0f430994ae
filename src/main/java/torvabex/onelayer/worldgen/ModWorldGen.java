/*
 * Registers the OnelayerChunkGenerator codec in the chunk generator registry under the onelayer
 * namespace, and register must be given the mod event bus so the deferred entry is added during
 * registration.
 */
package torvabex.onelayer.worldgen;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModWorldGen {

    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.CHUNK_GENERATOR, "onelayer");

    /**
     * The entry's id is onelayer:onelayer_generator, and the supplier defers reading the codec
     * until registration runs.
     */
    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<OnelayerChunkGenerator>> ONELAYER_GENERATOR =
            CHUNK_GENERATORS.register("onelayer_generator", () -> OnelayerChunkGenerator.CODEC);

    public static void register(IEventBus eventBus) {
        // Without this call the entries are never registered.
        CHUNK_GENERATORS.register(eventBus);
    }
}
