package app.compress;

import android.widget.FrameLayout;

import b.g.b.a.a.n.j;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videocompress.VideoCompressor;

/**
 * Listener for native ad loading completion.
 */
public class CompressAdLoadedListener implements j.b_2 {
    public final VideoCompressor compressor;

    public CompressAdLoadedListener(VideoCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public void a(j nativeAd) {
        // Any ad already held gets a_9() before its reference is overwritten, so the compressor
        // keeps only the newest one.
        if (compressor.nativeAd != null) {
            compressor.nativeAd.a_9();
        }
        compressor.nativeAd = nativeAd;
        FrameLayout frameLayout = compressor.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) compressor.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        compressor.showNativeAd(nativeAd, adView);
        // Clearing first keeps exactly one ad view in the placeholder after repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
