// Stand-in for Minecraft's DimensionTypes.
package net.minecraft.data.worldgen;

import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;

public class DimensionTypes {
    /**
     * Unlike Minecraft, this registers no overworld caves type.
     */
    public static void bootstrap(BootstrapContext<DimensionType> context) {
        context.register(BuiltinDimensionTypes.OVERWORLD, new DimensionType(-64, 384));
        context.register(BuiltinDimensionTypes.NETHER, new DimensionType(0, 256));
        context.register(BuiltinDimensionTypes.END, new DimensionType(0, 256));
    }
}
