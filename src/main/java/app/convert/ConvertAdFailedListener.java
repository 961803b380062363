/*
 * Reports a failed native ad load on the VideoConverteractivity screen with a short toast that
 * carries the error code, using the activity as the toast's Context.
 */
package app.convert;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;

/**
 * Listener for native ad loading failures.
 */
public class ConvertAdFailedListener extends AdListener {
    public final VideoConverteractivity activity;

    public ConvertAdFailedListener(VideoConverteractivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // For error code 3 the toast reads "Failed to load native ad: 3".
        String errorMessage = "Failed to load native ad: " + errorCode;
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
