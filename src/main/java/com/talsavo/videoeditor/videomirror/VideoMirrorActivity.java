package com.talsavo.videoeditor.videomirror;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class VideoMirrorActivity extends AppCompatActivity {
    public View controlsView;
    public View progressView;
    public String outputPath;
    public UnifiedNativeAd nativeAd;

    public void finishProcessing(String path) {
    }

    public void handleFailure(String output) {
    }

    public void onFfmpegLoadFailed() {
    }

    public void onVideoSaved() {
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    }
}
