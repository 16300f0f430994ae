/*
 * Picks a biome for each x, z position from a seeded 2D cellular noise value, producing regions
 * that each hold one biome. The allowed set is filtered by Config.biomeBlacklist and split into
 * minecraft-namespace and other-namespace lists. Each list is computed on first use and then
 * cached. getNoiseBiome clamps the noise to [0, 1], can split that range between the two lists by
 * the vanilla ratio, rescales the chosen part back to [0, 1] and maps it to a list index. Options
 * missing from the codec fall back to Config on every call.
 */
package torvabex.onelayer.noise;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

import org.jetbrains.annotations.NotNull;

import torvabex.onelayer.Config;

public class CellularBiomeSource extends BiomeSource implements BiomeResolver {
    /**
     * Only biomes and seed are required. scale defaults to 0.1, and the other three fields stay
     * empty, which makes the getters below read Config instead.
     */
    public static final MapCodec<CellularBiomeSource> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Biome.LIST_CODEC.fieldOf("biomes").forGetter(s -> s.allowedBiomes),
            Codec.LONG.fieldOf("seed").forGetter(s -> s.seed),
            Codec.DOUBLE.optionalFieldOf("scale", 0.1).forGetter(s -> s.scale),
            Codec.DOUBLE.optionalFieldOf("biome_size_multiplier").forGetter(s -> s.customBiomeSize),
            Codec.BOOL.optionalFieldOf("use_vanilla_ratio").forGetter(s -> s.customUseVanillaRatio),
            Codec.DOUBLE.optionalFieldOf("vanilla_biome_ratio").forGetter(s -> s.customVanillaBiomeRatio)
    ).apply(instance, CellularBiomeSource::new));

    private final HolderSet<Biome> allowedBiomes;
    /**
     * These suppliers are memoized, so the blacklist is applied once, on first use. Later changes
     * to Config.biomeBlacklist are not seen by this instance.
     */
    private final Supplier<List<Holder<Biome>>> allAllowedBiomesSupplier;
    private final Supplier<List<Holder<Biome>>> vanillaBiomesSupplier;
    private final Supplier<List<Holder<Biome>>> moddedBiomesSupplier;
    private final long seed;
    private final double scale;
    private final Optional<Double> customBiomeSize;
    private final Optional<Boolean> customUseVanillaRatio;
    private final Optional<Double> customVanillaBiomeRatio;
    private final CellularNoise2D noiseGenerator;

    public CellularBiomeSource(HolderSet<Biome> allowedBiomes, long seed, double scale,
                               Optional<Double> customBiomeSize, Optional<Boolean> customUseVanillaRatio,
                               Optional<Double> customVanillaBiomeRatio) {
        this.allowedBiomes = allowedBiomes;
        this.seed = seed;
        this.scale = scale;
        this.customUseVanillaRatio = customUseVanillaRatio;
        this.customVanillaBiomeRatio = customVanillaBiomeRatio;
        this.customBiomeSize = customBiomeSize;

        // Noise generator is initialized once.
        this.noiseGenerator = new CellularNoise2D(seed);
        this.allAllowedBiomesSupplier = Suppliers.memoize(() ->
                allowedBiomes.stream()
                        .filter(holder -> {
                            // A null or empty blacklist keeps every biome. A holder without a
                            // registry key is also kept, because it has no identifier to match
                            // against.
                            if (Config.biomeBlacklist == null || Config.biomeBlacklist.isEmpty()) {
                                return true;
                            }
                            return holder.unwrapKey()
                                    .map(key -> !Config.biomeBlacklist.contains(key.identifier().toString()))
                                    .orElse(true);
                        })
                        .toList());
        // Keyless holders pass the blacklist but match neither namespace filter, so they can only
        // be picked through the full list.
        this.vanillaBiomesSupplier = Suppliers.memoize(() ->
                allAllowedBiomesSupplier.get().stream()
                        .filter(h -> h.unwrapKey().map(k -> k.identifier().getNamespace().equals("minecraft")).orElse(false))
                        .toList()
        );
        this.moddedBiomesSupplier = Suppliers.memoize(() ->
                allAllowedBiomesSupplier.get().stream()
                        .filter(h -> h.unwrapKey().map(k -> !k.identifier().getNamespace().equals("minecraft")).orElse(false))
                        .toList()
        );

    }

    public HolderSet<Biome> getAllowedBiomes() { return this.allowedBiomes; }

    public boolean getActiveUseVanillaRatio() {
        return customUseVanillaRatio.orElseGet(() -> Config.useVanillaBiomeRatio);
    }

    public double getActiveVanillaBiomeRatio() {
        return customVanillaBiomeRatio.orElseGet(() -> Config.vanillaBiomeRatio);
    }

    public long getSeed() {
        return seed;
    }

    public double getScale() {
        return scale;
    }

    public double getActiveBiomeSize() {
        // A Config multiplier of zero or less becomes 1.0, which keeps the division in
        // getNoiseBiome finite on the Config path.
        return customBiomeSize.orElseGet(() -> (Config.biomeSizeMultiplier > 0) ? Config.biomeSizeMultiplier : 1.0);
    }

    @Override
    protected @NotNull Stream<Holder<Biome>> collectPossibleBiomes() {
        // Reports the whole allowed set, before the blacklist is applied, as the possible biomes.
        return allowedBiomes.stream();
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    /**
     * The source acts as its own resolver, and getNoiseBiome ignores both the sampler and y, so
     * the biome depends only on x and z.
     */
    public @NotNull BiomeResolver createResolver(Climate.@NotNull Sampler sampler) {
        return this;
    }

    @Override
    public @NotNull Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.@NotNull Sampler sampler) {
        List<Holder<Biome>> allAllowedBiomes = allAllowedBiomesSupplier.get();

        if (allAllowedBiomes == null || allAllowedBiomes.isEmpty()) {
            throw new IllegalStateException(
                    "[OneLayer] CellularBiomeSource has no biomes! Check your biome blacklist config."
            );
        }

        // Dividing by the size multiplier stretches the noise. For example, scale 0.02 with size
        // 2.0 samples at 0.01 per unit, so the same noise spans twice the distance.
        double userScale = scale / getActiveBiomeSize();
        double noiseValue = noiseGenerator.getNoise(x * userScale, z * userScale);
        noiseValue = Mth.clamp(noiseValue, 0.0, 1.0);

        double ratio = getActiveVanillaBiomeRatio();
        boolean useRatio = getActiveUseVanillaRatio();

        List<Holder<Biome>> sourceList;
        // With ratio 0.7, noise 0.35 goes to vanilla and becomes 0.35 / 0.7 = 0.5, while noise
        // 0.85 goes to modded and becomes (0.85 - 0.7) / 0.3 = 0.5. Either way, each list uses its
        // full index range, and an empty chosen list hands over to the other list.
        if (useRatio) {
            List<Holder<Biome>> vanilla = vanillaBiomesSupplier.get();
            List<Holder<Biome>> modded = moddedBiomesSupplier.get();

            // A ratio at either end takes one list outright, which also avoids dividing by zero in
            // the rescale; that list may be empty, and the check below catches it.
            if (ratio >= 1.0) {
                sourceList = vanilla;
            } else if (ratio <= 0.0) {
                sourceList = modded;
            } else if (noiseValue < ratio) {
                sourceList = vanilla.isEmpty() ? modded : vanilla;
                noiseValue /= ratio;
            } else {
                sourceList = modded.isEmpty() ? vanilla : modded;
                noiseValue = (noiseValue - ratio) / (1.0 - ratio);
            }
        } else {
            sourceList = allAllowedBiomes;
        }

        // Covers an empty list chosen at a ratio end, or both split lists being empty when every
        // holder is keyless.
        if (sourceList.isEmpty()) {
            sourceList = allAllowedBiomes;
        }

        int count = sourceList.size();
        // For example, 0.5 over 10 biomes gives index 5. Noise 1.0 gives index count, which the
        // clamp pulls back to the last entry.
        int index = (int) Math.floor(noiseValue * count);
        index = Math.clamp(index, 0, count - 1);

        return sourceList.get(index);

    }
}
