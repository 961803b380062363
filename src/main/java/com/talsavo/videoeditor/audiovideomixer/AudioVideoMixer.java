package com.talsavo.videoeditor.audiovideomixer;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AudioVideoMixer extends AppCompatActivity {
    public View contentView;
    public View progressView;
    public Context context = this;
    public String scanPath;
    public UnifiedNativeAd nativeAd;

    public void cleanupOutput(String path) {
    }

    public void encodeVideo(String path) {
    }

    public void finishMixing() {
    }

    public void onFfmpegLoadFailed() {
    }

    public void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    }

    public class task extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }
}
