package app.listeners;

import space.garritra.WidgetTorchConfigureActivity;

/**
 * Color picker callback for WidgetTorchConfigureActivity — stores
 * the chosen color and refreshes the preview.
 */
public final class WidgetTorchColorListener implements com.skydoves.colorpickerview.listeners.ColorListener {
    public final WidgetTorchConfigureActivity activity;

    public WidgetTorchColorListener(WidgetTorchConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int color, boolean fromUser) {
        WidgetTorchConfigureActivity act = activity;
        // The preview is redrawn on each callback from the color picker.
        act.pickedColor = color;
        act.updatePreview();
    }
}
