/*
 * Converts seek bar progress into a fraction in the configure activity's alpha field, then
 * refreshes the preview; e.g. progress 75 gives 0.75f. Dividing by 100.0f keeps the result from
 * being truncated to 0 by integer division. Touch start and stop events are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import space.garritra.WidgetBrightDisplayConfigureActivity;

/**
 * SeekBar callback for WidgetBrightDisplayConfigureActivity: stores progress (0..100)
 * as a 0..1 fraction and refreshes the preview.
 */
public class WidgetBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final WidgetBrightDisplayConfigureActivity activity;

    public WidgetBrightnessSeekListener(WidgetBrightDisplayConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        WidgetBrightDisplayConfigureActivity act = activity;
        act.alpha = progress / 100.0f;
        act.updatePreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
