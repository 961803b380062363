/*
 * Shows a newly loaded native ad on the video screen. It destroys the ad the activity held before,
 * stores the new one in the activity's shared nativeAd field, inflates the ad layout and lets the
 * activity fill it. It then swaps the filled view into the placeholder frame.
 */
package app.calsarel.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;

public class CalsaRelNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final CalsaRelVideoActivity activity;

    public CalsaRelNativeAdListener(CalsaRelVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAd old_ad = activity.nativeAd;

        if (old_ad != null) {
            // destroy is called on the previous ad before its reference is overwritten.
            old_ad.destroy();
        }
        activity.nativeAd = nativeAd;

        FrameLayout frameLayout =
                activity.findViewById(R.id.fl_adplaceholder);
        // Inflated with a null parent, so the view stays detached until addView below attaches it
        // to the frame.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);

        activity.populateNativeAd(nativeAd, adView);
        // Clearing first leaves exactly one ad view in the placeholder after each load.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
