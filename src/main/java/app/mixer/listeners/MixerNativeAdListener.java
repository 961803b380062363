/*
 * Shows a newly loaded native ad on the mixer screen. It destroys the mixer's previous ad, stores
 * the new one in the mixer's shared nativeAd field, inflates the ad layout and lets the mixer fill
 * it. It then puts the filled view in the placeholder frame.
 */
package app.mixer.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.audiovideomixer.AudioVideoMixer;

public class MixerNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final AudioVideoMixer mixer;

    public MixerNativeAdListener(AudioVideoMixer mixer) {
        this.mixer = mixer;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAd old_ad = mixer.nativeAd;

        if (old_ad != null) {
            // destroy runs on the previous ad before the mixer's reference to it is overwritten.
            old_ad.destroy();
        }
        mixer.nativeAd = nativeAd;

        FrameLayout frameLayout =
                mixer.findViewById(R.id.fl_adplaceholder);
        // Inflated with a null parent, so the view stays detached until addView below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) mixer.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);

        mixer.populateNativeAd(nativeAd, adView);
        // Clearing first leaves exactly one ad view in the placeholder after each load.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
