package com.talsavo.videoeditor.videocrop;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.TimeRange;
import com.talsavo.videoeditor.VideoSliceSeekBar;

public class VideoCropActivity extends AppCompatActivity {
    public View contentView;
    public View progressView;
    public String savedPath;
    public VideoView videoView;
    public VideoSliceSeekBar seekBar;
    public ImageView playButton;
    public TextView startText;
    public TextView endText;
    public String startTime;
    public String endTime;
    public TimeRange range = new TimeRange();
    public UnifiedNativeAd nativeAd;

    public void finishCrop() {
    }

    public void onCropped(String path) {
    }

    public void onEncodeFailed(String output) {
    }

    public void onLoadFailed() {
    }

    public void showNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    }

    public void updatePlayback() {
    }

    public static String formatTime(int millis, boolean withMillis) {
        return null;
    }

    public class ProgressHandler extends Handler {
        public boolean queued;
    }
}
