// Stand-in for Minecraft's CreateWorldScreen, with its Customize button.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
    private final WorldCreationUiState uiState;
    private final PresetEditor presetEditor;

    public CreateWorldScreen(WorldCreationContext settings, PresetEditor presetEditor) {
        super(Component.literal("Create New World"));
        this.uiState = new WorldCreationUiState(settings);
        this.presetEditor = presetEditor;
    }

    public WorldCreationUiState getUiState() { return uiState; }

    @Override
    protected void init() {
        // The editor stays as given at construction, while the game takes it from the selected
        // world type.
        addRenderableWidget(Button.builder(Component.literal("Customize"),
                button -> minecraft.setScreenAndShow(presetEditor.createEditScreen(this, uiState.getSettings())))
                .bounds(width / 2 - 75, 100, 150, 20).build());
    }
}
