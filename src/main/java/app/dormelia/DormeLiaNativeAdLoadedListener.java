/*
 * Shows a newly loaded native ad in the activity's placeholder frame and keeps the activity's
 * nativeAd field pointing at the ad on screen. The freshly inflated ad view is filled by the
 * activity's populateNativeAdView.
 */
package app.dormelia;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;

public   class DormeLiaNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AudioJoinerActivity activity;

    public DormeLiaNativeAdLoadedListener(AudioJoinerActivity activity){
        this.activity =activity;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Release the previously shown ad before replacing it
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;

        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(nativeAd, adView);
        // Clearing the frame first keeps exactly one ad view in it each time a new ad loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
