// Stand-in for Minecraft's WorldCreationContext.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.levelgen.WorldDimensions;

/**
 * The game's record also carries world options and data pack settings.
 */
public record WorldCreationContext(WorldDimensions selectedDimensions, HolderLookup.Provider worldgenLoadContext) {}
