package space.garritra;

import app.listeners.ActionClickListener;
import app.listeners.BrightDisplayClickListener;
import app.listeners.WidgetBrightnessSeekListener;

/** Configure screen of the bright-display widget: the torch widget's screen with its own listeners. */
public class WidgetBrightDisplayConfigureActivity extends WidgetTorchConfigureActivity {

    /**
     * onCreate calls this after the saved colour, alpha and seek bar progress are set. Only the
     * preview image and the listeners differ from the torch widget.
     */
    @Override
    protected void bindControls() {
        preview.setImageResource(R.drawable.colors_img);
        colorButton.setOnClickListener(new BrightDisplayClickListener(this, 1));
        opacitySeekBar.setOnSeekBarChangeListener(new WidgetBrightnessSeekListener(this));
        saveButton.setOnClickListener(new ActionClickListener(this, 1));
    }
}
