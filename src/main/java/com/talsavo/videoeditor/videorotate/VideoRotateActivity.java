package com.talsavo.videoeditor.videorotate;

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

public class VideoRotateActivity extends AppCompatActivity {
    public View contentLayout;
    public View progressLayout;
    public String outputFilePath;
    public VideoView videoView;
    public VideoSliceSeekBar videoSliceSeekBar;
    public ImageView playPauseButton;
    public TextView startTimeText;
    public TextView endTimeText;
    public String startTime;
    public String endTime;
    public int startPosition;
    public int endPosition;
    public TimeRange videoRange = new TimeRange();
    public boolean isPlaying;
    public boolean isPlayable = true;
    public int rotationAngle = 90;
    public UnifiedNativeAd nativeAd;

    public void handleFailure(String output) {
    }

    public void onFfmpegLoadFailure() {
    }

    public void onProcessingFinished(String path) {
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    }

    public void updatePlayback() {
    }

    public static String formatTime(int millis, boolean withMillis) {
        return null;
    }

    public class ProgressHandler extends Handler {
        public boolean isScheduled;
    }
}
