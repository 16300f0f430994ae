// Stand-in for Minecraft's ChunkAccess: block states between min Y and height.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess implements LevelHeightAccessor {
    private final ChunkPos pos;
    private final int minY;
    private final BlockState[] states;

    public ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.states = new BlockState[16 * 16 * height];
    }

    public ChunkPos getPos() { return pos; }

    public int getMinY() { return minY; }

    public int getHeight() { return states.length / 256; }

    public BlockState setBlockState(BlockPos pos, BlockState state) {
        int index = index(pos);
        // Out of range, this returns null; the game's chunks return void air.
        if (index < 0) return null;
        BlockState previous = states[index];
        states[index] = state;
        return previous;
    }

    public BlockState getBlockState(BlockPos pos) {
        int index = index(pos);
        // Outside the height, and on unset cells, this gives plain air; the game's chunks give
        // void air outside the build range.
        return index < 0 || states[index] == null ? Blocks.AIR.defaultBlockState() : states[index];
    }

    private int index(BlockPos pos) {
        int y = pos.getY() - minY;
        return y < 0 || y >= getHeight() ? -1 : (y * 16 + (pos.getZ() & 15)) * 16 + (pos.getX() & 15);
    }
}
