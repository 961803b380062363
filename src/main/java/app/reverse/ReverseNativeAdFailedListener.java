/*
 * Shows a short toast with the error code when a native ad fails to load on the reverse screen;
 * nothing else changes, so the placeholder keeps whatever it held.
 */
package app.reverse;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import com.talsavo.videoeditor.videoreverse.VideoReverseActivity;

public class ReverseNativeAdFailedListener extends AdListener {
    public final VideoReverseActivity activity;

    public ReverseNativeAdFailedListener(VideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String error = "Failed to load native ad: " + errorCode;
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
