package com.talsavo.videoeditor.videoreverse;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class VideoReverseActivity extends AppCompatActivity {
    public View contentLayout;
    public View progressLayout;
    public String outputFilePath;
    public UnifiedNativeAd nativeAd;

    public void handleFailure(String output) {
    }

    public void onFfmpegLoadFailure() {
    }

    public void onProcessingFinished(String path) {
    }

    public void onVideoSaved() {
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    }
}
