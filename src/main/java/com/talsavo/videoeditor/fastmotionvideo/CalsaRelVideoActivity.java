/*
 * A range tool that changes playback speed. onCreate reuses range_tool, adds the speed controls,
 * and hooks the video, play button, speed bar, ffmpeg and ad to the CalsaRel listeners. Playback
 * runs from selection.start, and PlaybackHandler stops it at selection.end. onSave cuts the
 * selection and retimes both picture and sound by speed(). folder() and speed() are the points a
 * subclass overrides to reuse the rest.
 */
package com.talsavo.videoeditor.fastmotionvideo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import app.calsarel.listeners.CalsaRelAdErrorListener;
import app.calsarel.listeners.CalsaRelFfmpegLoadListener;
import app.calsarel.listeners.CalsaRelNativeAdListener;
import app.calsarel.listeners.CalsaRelPlayPauseListener;
import app.calsarel.listeners.CalsaRelPreparedListener;
import app.calsarel.listeners.CalsaRelProgressRunnable;
import app.calsarel.listeners.CalsaRelSeekListener;
import app.calsarel.listeners.PrefixSuffixFilter;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TimeRange;
import com.talsavo.videoeditor.VideoSliceSeekBar;
import com.talsavo.videoeditor.videocutter.VideoCutter;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;
import com.xw.repo.BubbleSeekBar;
import java.io.File;
import java.io.FilenameFilter;
import java.util.function.Function;
import shared.common.util.launch.ActivityLauncher;

/**
 * Fast motion: the selected part of the video (extra "videofilename") played `progress` times
 * faster, the sound kept in step. SlowMotionVideoActivity turns the speed and the folder over.
 */
public class CalsaRelVideoActivity extends AppCompatActivity {
    public VideoView videoView;
    public VideoSliceSeekBar rangeSeekBar;
    public ImageView playButton;
    public TextView startTimeText;
    public TextView endTimeText;
    public String startTime;
    public String endTime;
    /**
     * Bounds of the chosen part in milliseconds; onSave and the playback loop both read it.
     */
    public TimeRange selection = new TimeRange();
    /**
     * Flipped by the play button before updatePlayback runs, and cleared by PlaybackHandler at the
     * end of the range.
     */
    public boolean playing;
    /**
     * The speed bar's value; speed() returns it unchanged.
     */
    public int progress;
    public StringBuilder logBuilder = new StringBuilder();
    public UnifiedNativeAd nativeAd;
    public View contentView;
    public View progressView;
    public String videoPath;
    public String outputPath;
    /**
     * Created with the activity, so it is bound to the main looper before onCreate runs.
     */
    public PlaybackHandler playbackHandler = new PlaybackHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.range_tool);
        // The speed options go into range_tool's rangeOptions container before the views below are
        // looked up.
        getLayoutInflater().inflate(R.layout.range_speed_options, findViewById(R.id.rangeOptions));
        contentView = findViewById(R.id.contentLayout);
        progressView = findViewById(R.id.progressLayout);
        videoView = findViewById(R.id.videoView);
        rangeSeekBar = findViewById(R.id.sliceBar);
        playButton = findViewById(R.id.playButton);
        startTimeText = findViewById(R.id.startText);
        endTimeText = findViewById(R.id.endText);
        BubbleSeekBar speedBar = findViewById(R.id.speedBar);
        speedBar.setOnProgressChangedListener(new CalsaRelSeekListener(this));
        speedBar.setProgress(2);
        videoPath = getIntent().getStringExtra("videofilename");
        // Set before setVideoPath, so the prepared event reaches the listener.
        videoView.setOnPreparedListener(new CalsaRelPreparedListener(this));
        videoView.setVideoPath(videoPath);
        playButton.setOnClickListener(new CalsaRelPlayPauseListener(this));
        FFmpeg.getInstance(this).loadBinary(new CalsaRelFfmpegLoadListener(this));
        new AdLoader.Builder(this, getString(R.string.native_ad_unit))
                .forUnifiedNativeAd(new CalsaRelNativeAdListener(this))
                .withAdListener(new CalsaRelAdErrorListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    /** How many times faster than the input the output plays. */
    public float speed() {
        return progress;
    }

    /** The string resource of the output folder. */
    public int folder() {
        return R.string.CalsaRelVideo;
    }

    /**
     * The save button: the selected range at speed(), its sound through atempo (0.5 at least per
     * step). Sped up, the picture's frame rate rises by the same factor, so that no frame is
     * dropped and the video lasts as long as its sound.
     */
    public void onSave(View view) {
        float speed = speed();
        String tempo = "";
        // atempo factors below 0.5 are split into halvings: a speed() of 0.25 adds "atempo=0.5,"
        // once and leaves 0.5, giving "atempo=0.5,atempo=0.5", whose product is 0.25.
        for (; speed < 0.5f; speed *= 2) {
            tempo += "atempo=0.5,";
        }
        File folder = ActivityLauncher.outputFolder(this, folder());
        folder.mkdirs();
        // VideoCropActivity.numberedOutput picks the file in folder from videoPath, given a
        // factory that makes a PrefixSuffixFilter for a name.
        outputPath = VideoCropActivity.numberedOutput(folder, videoPath, new Function<String, FilenameFilter>() {
            @Override
            public FilenameFilter apply(String name) {
                return new PrefixSuffixFilter(name);
            }
        });
        // -ss before -i seeks the input, and both times are in seconds: a selection of 1500 to
        // 4000 ms gives -ss 1.5 -t 2.5. At speed() 2 the video filter reads
        // "setpts=PTS/2.0,fps=source_fps*2.0" and the audio "atempo=2.0"; at 1 or below, no fps
        // part is added.
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-ss", selection.start / 1000f + "",
                "-t", (selection.end - selection.start) / 1000f + "", "-i", videoPath,
                "-vf", "setpts=PTS/" + speed() + (speed() > 1 ? ",fps=source_fps*" + speed() : ""), "-af", tempo + "atempo=" + speed, outputPath},
                new VideoCutter.SaveHandler(this, contentView, progressView, outputPath));
    }

    public void onLoadFailed() {
        ActivityLauncher.showUnsupported(this);
    }

    public void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }

    /** playing was just flipped by the play button: plays the selected range from its start, or pauses. */
    public void updatePlayback() {
        // Playback always restarts at selection.start rather than resuming where it paused.
        if (playing) {
            videoView.seekTo(selection.start);
            videoView.start();
            // Runs the progress runnable once right away; from then on handleMessage reposts it
            // every 100 ms while the position is before selection.end.
            playbackHandler.update.run();
        } else {
            videoView.pause();
        }
    }

    public static String formatTime(int millis) {
        return VideoCropActivity.formatTime(millis, false);
    }

    /** Follows the playback while it plays and stops it at the end of the selected range. */
    public class PlaybackHandler extends Handler {
        public boolean posted;
        public final Runnable update = new CalsaRelProgressRunnable(this, CalsaRelVideoActivity.this);

        public PlaybackHandler() {
            // Bound to the main looper, so it may touch the video view and the play button.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            posted = false;
            // A pause since the last check ends the loop here without reposting.
            if (!playing) {
                return;
            }
            // Example: with selection.end 4000, a position of 3900 reposts; at 4000 or past it the
            // video pauses and the play icon comes back.
            if (videoView.getCurrentPosition() < selection.end) {
                postDelayed(update, 100);
                return;
            }
            videoView.pause();
            playing = false;
            playButton.setBackgroundResource(R.drawable.play2);
        }
    }
}
