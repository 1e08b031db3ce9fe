/*
 * Inflates the settings layout and looks up its controls once by id, in final fields for
 * SettingActivity and its listeners. A missing id leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import space.garritra.R;

/** Views of activity_setting, looked up once. */
public final class SettingBinding {
    public final View root;
    public final View backArrow;
    public final View autoOffRow;
    public final TextView autoOffText;
    public final View portraitToggle;
    public final View flashOnToggle;
    public final View stroboscopeToggle;

    /**
     * Root must be an inflated activity_setting tree, since each lookup searches only below it.
     */
    public SettingBinding(View root) {
        this.root = root;
        backArrow = root.findViewById(R.id.backArrow);
        autoOffRow = root.findViewById(R.id.autoOffRow);
        autoOffText = root.findViewById(R.id.autoOffText);
        portraitToggle = root.findViewById(R.id.portraitToggle);
        flashOnToggle = root.findViewById(R.id.flashOnToggle);
        stroboscopeToggle = root.findViewById(R.id.stroboscopeToggle);
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        return new SettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }
}
