package com.talsavo.videoeditor.videoconverter;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class VideoConverteractivity extends AppCompatActivity {
    public static String outputFormat;
    public static String outputExtension;
    public View contentView;
    public View progressView;
    public UnifiedNativeAd nativeAd;

    public void showNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    }

    public static void handleLoadFailure(VideoConverteractivity activity) {
    }

    public class ConvertTask {
        public final VideoConverteractivity activity = VideoConverteractivity.this;

        public void startConversion() {
        }
    }
}
