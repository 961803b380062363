/*
 * Shows a short toast with the error code when a native ad fails to load on the splitter screen;
 * the placeholder keeps its current content.
 */
package app.split;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import com.talsavo.videoeditor.videosplitter.VideoSplitterActivity;

public class SplitNativeAdFailedListener extends AdListener {
    public final VideoSplitterActivity activity;

    public SplitNativeAdFailedListener(VideoSplitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        String error = "Failed to load native ad: " + errorCode;
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
