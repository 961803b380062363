/*
 * Shows a newly loaded native ad in the mirror screen's placeholder. The activity keeps the
 * current ad in nativeAd. Each load destroys the old ad, stores the new one, inflates the
 * ad_unified layout, lets the activity fill it through populateNativeAdView, and swaps it into the
 * frame.
 */
package app.video.mirror;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videomirror.VideoMirrorActivity;

public class MirrorAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final VideoMirrorActivity activity;

    public MirrorAdLoadedListener(VideoMirrorActivity videoMirrorActivity) {
        activity = videoMirrorActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Release the previously shown ad before replacing it
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }

        activity.nativeAd = nativeAd;
        FrameLayout frameLayout =
                activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(nativeAd, adView);
        // Clearing first keeps exactly one ad view in the frame after repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
