package app.listeners;

import android.widget.SeekBar;

import space.garritra.WidgetTorchConfigureActivity;

/**
 * Seek bar change callback for the widget torch configure activity.
 * Stores progress (0..100) as a 0..1 fraction and refreshes the preview.
 */
public class WidgetTorchSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final WidgetTorchConfigureActivity activity;

    public WidgetTorchSeekListener(WidgetTorchConfigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        WidgetTorchConfigureActivity act = activity;
        // Progress 0..100 becomes 0..1, for example 25 becomes 0.25f.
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
