// Stand-in for Minecraft's Climate; no climate noise.
package net.minecraft.world.level.biome;

public class Climate {
    public static class Sampler {}
}
