/*
 * Checks for an app update on whichever thread runs it. It fetches a remote info file, parses its
 * body as a JSON object, and compares the "version" field. If the activity is still alive, it
 * posts an UpdateNotifier to the main thread. It opens a network connection, so it must not run on
 * the main thread.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import space.garritra.MainActivity;

public final class UpdateCheckRunnable implements Runnable {
    public final MainActivity activity;

    public UpdateCheckRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Any failure, such as no network, a malformed body or a missing "version" key, is
        // swallowed by the outer catch, so a failed check is silent.
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL("https://app-info.example/info.txt").openConnection();
            try {
                // A response other than 200 skips parsing, and nothing is announced.
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder sb = new StringBuilder("");
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine != null) {
                            // Lines are joined without separators. This is harmless for JSON,
                            // where line breaks are only whitespace.
                            sb.append(readLine);
                        } else {
                            JSONObject jSONObject = new JSONObject(sb.toString());
                            // Only announce versions newer than the installed one
                            if (9 < jSONObject.getInt("version") && !mainActivity.isDestroyed()) {
                                // UpdateNotifier is posted to the main looper so the announcement
                                // runs on the UI thread.
                                new Handler(Looper.getMainLooper()).post(new UpdateNotifier(mainActivity, jSONObject));
                                return;
                            }
                            return;
                        }
                    }
                }
            } finally {
                // The connection is released on every path, including both returns and any
                // exception.
                httpURLConnection.disconnect();
            }
        } catch (Exception e) {
        }
    }
}
