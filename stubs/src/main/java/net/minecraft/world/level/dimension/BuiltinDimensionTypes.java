// Stand-in for Minecraft's BuiltinDimensionTypes.
package net.minecraft.world.level.dimension;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Unlike Minecraft, this class has no overworld caves key.
 */
public class BuiltinDimensionTypes {
    public static final ResourceKey<DimensionType> OVERWORLD = create("overworld");
    public static final ResourceKey<DimensionType> NETHER = create("the_nether");
    public static final ResourceKey<DimensionType> END = create("the_end");

    private static ResourceKey<DimensionType> create(String name) {
        return ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.withDefaultNamespace(name));
    }
}
