package com.talsavo.videoeditor.dormeLia;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AudioJoinerActivity extends AppCompatActivity {
    public View contentLayout;
    public View progressLayout;
    public String outputPath;
    public int bitrate = 128;
    public UnifiedNativeAd nativeAd;

    public void afterAd() {
    }

    public void onFfmpegLoadFailed() {
    }

    public void onProcessFailed(String output) {
    }

    public void onProcessFinished(String path) {
    }

    public void onProcessSuccess() {
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    }
}
