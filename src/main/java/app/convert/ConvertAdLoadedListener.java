/*
 * Shows a newly loaded native ad in a VideoConverteractivity. The previous ad is destroyed and the
 * new one is stored on the activity. An ad_unified view is then inflated, filled by
 * populateNativeAdView, and put in place of whatever the fl_adplaceholder frame held.
 */
package app.convert;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;

/**
 * Listener for native ad loading completion.
 */
public class ConvertAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final VideoConverteractivity activity;

    public ConvertAdLoadedListener(VideoConverteractivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Any ad already held gets destroy() before being replaced, so the activity keeps only the
        // newest one.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        // The view is inflated with a null parent, so its XML layout params are not applied until
        // addView attaches it to the frame.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(nativeAd, adView);
        // Clearing the frame first keeps it holding a single ad view across repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
