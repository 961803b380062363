package app.reverse;

import android.widget.Toast;

import b.g.b.a.a.b_2;

import com.talsavo.videoeditor.videoreverse.VideoReverseActivity;

public class ReverseNativeAdFailedListener extends b_2 {
    public final VideoReverseActivity activity;

    public ReverseNativeAdFailedListener(VideoReverseActivity activity) {
        this.activity = activity;
    }

    /**
     * Only shows the numeric code in a short toast; nothing retries and the placeholder is left as
     * it was.
     */
    @Override
    public void a(int errorCode) {
        String error = "Failed to load native ad: " + errorCode;
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
