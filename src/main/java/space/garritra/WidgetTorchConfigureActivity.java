package space.garritra;

import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DialogOrWidgetClickListener;
import app.listeners.TorchColorClickListener;
import app.listeners.WidgetTorchSeekListener;

/**
 * Configure screen of the torch widget: picks the widget colour and its opacity, previews them,
 * and saves them as "WIDGET_BG_COLOR". The result stays cancelled until Save is pressed.
 */
public class WidgetTorchConfigureActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * This stays INVALID_APPWIDGET_ID when the launching intent carries no widget id.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /** Opaque RGB of the chosen colour. */
    public int pickedColor;
    /** Opacity, 0..1. */
    public float alpha;
    /** pickedColor with alpha as its opacity; what Save stores. */
    public int backgroundColor;
    public ImageView preview;
    public Button colorButton;
    public SeekBar opacitySeekBar;
    public Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is set to cancelled first, so leaving without Save reports RESULT_CANCELED
        // and the host does not add the widget.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.widget_configure_layout);
        prefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        editor = prefs.edit();
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        preview = findViewById(R.id.preview);
        colorButton = findViewById(R.id.colorButton);
        opacitySeekBar = findViewById(R.id.opacitySeekBar);
        saveButton = findViewById(R.id.saveButton);

        // The colour is stored as a decimal string of a signed int. The default #AA000000 parses
        // as -1442840576, and a non-numeric stored value throws NumberFormatException.
        int saved = Integer.parseInt(prefs.getString("WIDGET_BG_COLOR", String.valueOf(Color.parseColor("#AA000000"))));
        pickedColor = Color.rgb(Color.red(saved), Color.green(saved), Color.blue(saved));
        // For example, an alpha byte of 0xAA (170) gives 170/255 ≈ 0.667, and the bar then shows
        // round(66.7) = 67.
        alpha = Color.alpha(saved) / 255f;
        // Set before the listener is attached, so the saved alpha is kept exactly until the bar moves.
        opacitySeekBar.setProgress(Math.round(alpha * 100));

        // Subclasses override bindControls, and it runs only after every field above is set.
        bindControls();
        // This fills backgroundColor even if the user never moves the bar or picks a colour.
        updatePreview();
    }

    /** Sets the preview image and attaches this widget's listeners. */
    protected void bindControls() {
        preview.setImageResource(R.drawable.ic_flashlight);
        colorButton.setOnClickListener(new TorchColorClickListener(this, 1));
        opacitySeekBar.setOnSeekBarChangeListener(new WidgetTorchSeekListener(this));
        saveButton.setOnClickListener(new DialogOrWidgetClickListener(this, 1));
    }

    /** Makes backgroundColor from pickedColor and alpha and tints the preview with it, as the widgets do. */
    public void updatePreview() {
        // Rounding brings the stored alpha back exactly: 170/255 * 255 = 170.
        backgroundColor = Color.argb(Math.round(alpha * 255),
                Color.red(pickedColor), Color.green(pickedColor), Color.blue(pickedColor));
        preview.setColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY);
        // setImageAlpha takes 0..255, the same range that Color.alpha returns.
        preview.setImageAlpha(Color.alpha(backgroundColor));
    }
}
