/*
 * Puts a newly loaded native ad on the splitter screen. The ad is saved in the activity's nativeAd
 * field, and a view is inflated from the unified ad layout. The activity's populateNativeAdView()
 * fills that view, which then replaces everything in the placeholder frame.
 */
package app.split;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videosplitter.VideoSplitterActivity;

public class SplitNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final VideoSplitterActivity activity;

    public SplitNativeAdLoadedListener(VideoSplitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The ad still held is passed to destroy() before the field is replaced, so no reference to it
        // survives this call.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }

        activity.nativeAd = nativeAd;
        FrameLayout frameLayout =
                activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(nativeAd, adView);
        // Clearing the frame before adding keeps a single ad view shown however many ads arrive.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
