/*
 * Inflates the main layout and looks up each control once by id. The controls are kept in final
 * fields, which the activity and its listeners read instead of calling findViewById again. A field
 * is null when the layout has no view with that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import space.garritra.R;

/** Views of activity_main, looked up once. */
public final class MainBinding {
    public final View root;
    public final ImageView flashImage;
    public final ImageView powerButton;
    public final View toggleButton;
    public final SeekBar strobeSeekBar;
    public final TextView batteryText;
    public final ImageView batteryIcon;
    public final View sosButton;
    public final View sosLabel;
    public final View brightDisplayButton;
    public final View morseButton;
    public final View linkedButton;
    public final View compassLabel;
    public final View optionButton;
    public final View optionLabel;

    /**
     * Lookups search only below root, so root must be an inflated activity_main tree. The generic
     * findViewById takes each field's type, so a layout view of another class throws
     * ClassCastException here.
     */
    public MainBinding(View root) {
        this.root = root;
        flashImage = root.findViewById(R.id.flashImage);
        powerButton = root.findViewById(R.id.powerButton);
        toggleButton = root.findViewById(R.id.toggleButton);
        strobeSeekBar = root.findViewById(R.id.strobeSeekBar);
        batteryText = root.findViewById(R.id.batteryText);
        batteryIcon = root.findViewById(R.id.batteryIcon);
        sosButton = root.findViewById(R.id.sosButton);
        sosLabel = root.findViewById(R.id.sosLabel);
        brightDisplayButton = root.findViewById(R.id.brightDisplayButton);
        morseButton = root.findViewById(R.id.morseButton);
        linkedButton = root.findViewById(R.id.linkedButton);
        compassLabel = root.findViewById(R.id.compassLabel);
        optionButton = root.findViewById(R.id.optionButton);
        optionLabel = root.findViewById(R.id.optionLabel);
    }

    /**
     * With a null parent and attachToRoot false, this returns the layout's own root, not attached
     * to anything, ready for setContentView.
     */
    public static MainBinding inflate(LayoutInflater inflater) {
        return new MainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
