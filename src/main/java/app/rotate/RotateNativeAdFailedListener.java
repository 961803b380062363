/*
 * Shows a short toast with the error code when a native ad fails to load on the rotate screen; the
 * placeholder is left untouched.
 */
package app.rotate;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import com.talsavo.videoeditor.videorotate.VideoRotateActivity;

public class RotateNativeAdFailedListener extends AdListener {
    public final VideoRotateActivity activity;

    public RotateNativeAdFailedListener(VideoRotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String error = "Failed to load native ad: " + errorCode;
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
