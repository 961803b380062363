package com.talsavo.videoeditor.videosplitter;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class VideoSplitterActivity extends AppCompatActivity {
    public View contentLayout;
    public View progressLayout;
    public UnifiedNativeAd nativeAd;

    public void handleFailure(String output) {
    }

    public void onFfmpegLoadFailure() {
    }

    public void onProcessingFinished(String path) {
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    }
}
