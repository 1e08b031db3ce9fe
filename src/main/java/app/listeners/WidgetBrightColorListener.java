/*
 * Writes each colour the picker reports into the configure activity's pickedColor, then calls
 * updatePreview, so the field is already updated when the preview runs. fromUser is not checked,
 * so colour changes made in code count as well.
 */
package app.listeners;

import space.garritra.WidgetBrightDisplayConfigureActivity;

/**
 * Color picker callback for WidgetBrightDisplayConfigureActivity — stores
 * the chosen color and refreshes the preview.
 */
public final class WidgetBrightColorListener implements com.skydoves.colorpickerview.listeners.ColorListener {
    public final WidgetBrightDisplayConfigureActivity activity;

    public WidgetBrightColorListener(WidgetBrightDisplayConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int color, boolean fromUser) {
        WidgetBrightDisplayConfigureActivity act = activity;
        act.pickedColor = color;
        act.updatePreview();
    }
}
