package com.talsavo.videoeditor.fastmotionvideo;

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

public class CalsaRelVideoActivity extends AppCompatActivity {
    public VideoView videoView;
    public VideoSliceSeekBar rangeSeekBar;
    public ImageView playButton;
    public TextView startTimeText;
    public TextView endTimeText;
    public String startTime;
    public String endTime;
    public TimeRange selection = new TimeRange();
    public boolean playing;
    public int progress;
    public StringBuilder logBuilder = new StringBuilder();
    public UnifiedNativeAd nativeAd;

    public void onLoadFailed() {
    }

    public void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    }

    public void updatePlayback() {
    }

    public static String formatTime(int millis) {
        return null;
    }

    public class PlaybackHandler extends Handler {
        public boolean posted;
    }
}
