// Stand-in for Minecraft's WorldCreationUiState.
package net.minecraft.client.gui.screens.worldselection;

import java.util.function.BiFunction;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldCreationUiState {
    private WorldCreationContext settings;

    public WorldCreationUiState(WorldCreationContext settings) { this.settings = settings; }

    public WorldCreationContext getSettings() { return settings; }

    public void updateDimensions(BiFunction<HolderLookup.Provider, WorldDimensions, WorldDimensions> updater) {
        // No listeners are told of the change, while the game's version notifies them.
        settings = new WorldCreationContext(updater.apply(settings.worldgenLoadContext(), settings.selectedDimensions()), settings.worldgenLoadContext());
    }
}
