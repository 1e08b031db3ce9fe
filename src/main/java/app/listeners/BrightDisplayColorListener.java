package app.listeners;

import android.graphics.Color;

import space.garritra.BrightDisplayActivity;

/**
 * Applies the user-picked color to both the layout background and the contrast
 * text color, and persists the color as a decimal string to shared prefs.
 */
public final class BrightDisplayColorListener implements com.skydoves.colorpickerview.listeners.ColorListener {
    public final BrightDisplayActivity activity;

    public BrightDisplayColorListener(BrightDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int color, boolean b) {
        BrightDisplayActivity act = activity;

        act.brightDisplayLayout.setBackgroundColor(color);
        // The color is saved as a signed decimal string, so opaque colors are stored as negative
        // numbers.
        act.editor.putString("brightDisplayColor", String.valueOf(color));
        act.editor.apply();

        // The text is inverted against the background, for example white becomes black.
        int inverse = Color.rgb(
                255 - Color.red(color),
                255 - Color.green(color),
                255 - Color.blue(color));

        act.textChangeColor.setTextColor(inverse);
    }
}
