package app.mixer.listeners;

import android.widget.FrameLayout;

import b.g.b.a.a.n.j;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.audiovideomixer.AudioVideoMixer;

/**
 * Puts each loaded native ad into the mixer's placeholder, replacing any earlier one.
 */
public class MixerNativeAdListener implements j.b_2 {

    public final AudioVideoMixer mixer;

    public MixerNativeAdListener(AudioVideoMixer m) {
        this.mixer = m;
    }

    @Override
    public void a(j nativeAd) {
        j old_ad = mixer.nativeAd;

        if (old_ad != null) {
            // a_9 runs on the previous ad before the mixer's reference to it is overwritten.
            old_ad.a_9();
        }
        mixer.nativeAd = nativeAd;

        FrameLayout frameLayout =
                mixer.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) mixer.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);

        mixer.populateNativeAd(nativeAd, adView);
        // Clearing first keeps at most one ad view in the placeholder.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
