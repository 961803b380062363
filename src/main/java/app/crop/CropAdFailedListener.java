/*
 * Reports a failed native ad load on the VideoCropActivity screen with a short toast that carries
 * the error code, using the activity as the toast's Context.
 */
package app.crop;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;

/**
 * Listener for native ad loading failures.
 */
public class CropAdFailedListener extends AdListener {
    public final VideoCropActivity activity;

    public CropAdFailedListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String errorMessage = "Failed to load native ad: " + errorCode;
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
