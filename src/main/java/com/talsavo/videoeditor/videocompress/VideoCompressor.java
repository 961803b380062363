package com.talsavo.videoeditor.videocompress;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class VideoCompressor extends AppCompatActivity {
    public View contentView;
    public View progressView;
    public String savedPath;
    public UnifiedNativeAd nativeAd;

    public void finishCompress() {
    }

    public void onCompressed(String path) {
    }

    public void onEncodeFailed(String output) {
    }

    public void onLoadFailed() {
    }

    public void showNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    }
}
