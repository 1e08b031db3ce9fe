/*
 * Inflates the Morse layout and looks up its six controls once by id. They are kept in final
 * fields for MorseActivity and its listeners. A field is null when the layout lacks that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import space.garritra.R;

/** Views of activity_morse, looked up once. */
public final class MorseBinding {
    public final View root;
    public final Button actionButton;
    public final TextView codeText;
    public final EditText messageInput;
    public final SeekBar speedSeekBar;
    public final TextView backArrow;
    public final Switch repeatSwitch;

    /**
     * Searches only below root. A view whose class differs from its field's type throws
     * ClassCastException at this point.
     */
    public MorseBinding(View root) {
        this.root = root;
        actionButton = root.findViewById(R.id.actionButton);
        codeText = root.findViewById(R.id.codeText);
        messageInput = root.findViewById(R.id.messageInput);
        speedSeekBar = root.findViewById(R.id.speedSeekBar);
        backArrow = root.findViewById(R.id.backArrow);
        repeatSwitch = root.findViewById(R.id.repeatSwitch);
    }

    /**
     * A null parent with attachToRoot false returns the unattached layout root.
     */
    public static MorseBinding inflate(LayoutInflater inflater) {
        return new MorseBinding(inflater.inflate(R.layout.activity_morse, null, false));
    }
}
