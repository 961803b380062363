package app.compress;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videocompress.VideoCompressor;

/**
 * Listener for native ad loading completion.
 */
public class CompressAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final VideoCompressor compressor;

    public CompressAdLoadedListener(VideoCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Any ad already held gets destroy() before its reference is overwritten, so the compressor
        // keeps only the newest one.
        if (compressor.nativeAd != null) {
            compressor.nativeAd.destroy();
        }
        compressor.nativeAd = nativeAd;
        FrameLayout frameLayout = compressor.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) compressor.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        compressor.populateNativeAdView(nativeAd, adView);
        // Clearing first keeps exactly one ad view in the placeholder after repeated loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
