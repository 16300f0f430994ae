// Stand-in for Minecraft's CycleButton, on/off form.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component label;
    private final OnValueChange<T> onValueChange;
    private boolean value;

    private CycleButton(int x, int y, int width, int height, Component label, boolean value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, label);
        this.label = label;
        this.onValueChange = onValueChange;
        this.value = value;
        updateMessage();
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) { return new Builder<>(initialValue); }

    private void updateMessage() {
        setMessage(Component.literal(label.getString() + ": " + (value ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF).getString()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(double mouseX, double mouseY) {
        value = !value;
        updateMessage();
        onValueChange.onValueChange(this, (T) (Boolean) value);
    }

    public interface OnValueChange<T> { void onValueChange(CycleButton<T> button, T value); }

    /**
     * Only a starting on/off value is kept, while the game's builder also takes value lists,
     * tooltips and display options.
     */
    public record Builder<T>(boolean initialValue) {
        public CycleButton<T> create(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, label, initialValue, onValueChange);
        }
    }
}
