package app.rotate;

import android.widget.Toast;

import b.g.b.a.a.b_2;

import com.talsavo.videoeditor.videorotate.VideoRotateActivity;

public class RotateNativeAdFailedListener extends b_2 {
    public final VideoRotateActivity activity;

    public RotateNativeAdFailedListener(VideoRotateActivity activity) {
        this.activity = activity;
    }

    /**
     * Only shows the numeric code in a short toast; nothing retries and the placeholder is left
     * unchanged.
     */
    @Override
    public void a(int errorCode) {
        String error = "Failed to load native ad: " + errorCode;
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
