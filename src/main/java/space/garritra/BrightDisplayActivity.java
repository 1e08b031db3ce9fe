/*
 * Shows a full-brightness screen filled with the colour saved under "brightDisplayColor" in the
 * shared prefs. The colour is applied through BrightDisplayColorListener at start. The colour
 * button gets a SettingsClickListener, and an ad is loaded with a BrightDisplayAdCallback for this
 * activity. On back, loadedAd is shown only when it is set and the screen was opened with the
 * "fromActivity" extra.
 */
package space.garritra;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BrightDisplayAdCallback;
import app.listeners.BrightDisplayColorListener;
import app.listeners.SettingsClickListener;

/**
 * Full-brightness screen filled with a user-picked colour; opened from the main screen
 * (extra "fromActivity" true) or from the bright-display widget.
 */
public class BrightDisplayActivity extends AppCompatActivity {
    public View brightDisplayLayout;
    public TextView textChangeColor;
    public Button colorButton;
    public ColorDrawable colorDrawable;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public result.ActionResult loadedAd;
    public boolean fromActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_display);
        prefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        editor = prefs.edit();
        // Defaults to false when the extra is absent, so launches without it never show the ad on
        // back.
        fromActivity = getIntent().getBooleanExtra("fromActivity", false);

        brightDisplayLayout = findViewById(R.id.brightDisplayLayout);
        textChangeColor = findViewById(R.id.textChangeColor);
        colorButton = findViewById(R.id.colorButton);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A window brightness of 1f overrides the system brightness to its maximum, for this
        // window only.
        params.screenBrightness = 1f;
        getWindow().setAttributes(params);

        // The colour is saved as the decimal string of its int value, and defaults to white on a
        // first run. A stored string that is not a number throws NumberFormatException here.
        int color = Integer.parseInt(prefs.getString("brightDisplayColor", String.valueOf(Color.WHITE)));
        new BrightDisplayColorListener(this).onColorSelected(color, false);

        colorButton.setOnClickListener(new SettingsClickListener(this, 0));

        // Loading is asynchronous, so loadedAd may still be null when back is pressed.
        result.ActionResult.load(this, new BrightDisplayAdCallback(this));
    }

    /** The ad is shown only when the screen was opened from the main screen. */
    @Override
    public void onBackPressed() {
        if (fromActivity && loadedAd != null) {
            loadedAd.show(this);
        }
        // The ad is only asked to show, so normal back navigation always follows.
        super.onBackPressed();
    }
}
