package com.talsavo.videoeditor.videotogif;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import com.talsavo.videoeditor.VideoSliceSeekBar;

public class VideoToGIFActivity extends AppCompatActivity {
    public VideoView videoView;
    public VideoSliceSeekBar sliceSeekBar;
    public TextView leftPointer;
    public TextView rightPointer;
    public TextView durationView;
    public String currentLabel;
    public String pendingPath;
    public VideoInfo videoInfo = new VideoInfo();

    public void showUnsupportedDialog() {
    }

    public static String formatDuration(int millis) {
        return null;
    }

    public class ProgressHandler extends Handler {
        public boolean scheduled;
    }

    public static class VideoInfo {
        public int startTime;
        public int endTime;
    }
}
