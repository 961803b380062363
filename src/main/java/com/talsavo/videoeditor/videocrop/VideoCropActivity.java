/*
 * Lets the user play a range picked on RangeToolActivity's seek bar, choose a frame shape, and
 * encode that range cropped to the shape. onSave reads the checked button's tag, builds the crop
 * filter and a numbered output path, and starts ffmpeg with a CropFfmpegHandler. The finish,
 * failure and ad methods are the entry points for the listener objects created in onCreate.
 * ProgressHandler polls the playing video every 100 ms so it can stop at range.end.
 */
package com.talsavo.videoeditor.videocrop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import app.crop.CropAdFailedListener;
import app.crop.CropAdLoadedListener;
import app.crop.CropFfmpegCallback;
import app.crop.CropFfmpegHandler;
import app.crop.CropFileNameFilter;
import app.crop.PlayPauseClickListener;
import app.crop.ProgressUpdateRunnable;
import app.crop.SeekPreparedListener;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.RangeToolActivity;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;
import java.util.function.Function;
import shared.common.util.launch.ActivityLauncher;

/**
 * Crops the selected part of the video (extra "videofilename") to the chosen frame shape, centred.
 * Its formatTime and numberedOutput are shared by the other range tools.
 */
public class VideoCropActivity extends RangeToolActivity {
    /**
     * Set by onSave. onEncodeFailed deletes whatever file this path names.
     */
    public String savedPath;
    public String startTime;
    public String endTime;
    public UnifiedNativeAd nativeAd;
    public RadioGroup shapes;
    /**
     * Built when the activity is constructed, so it exists before onCreate wires up playback.
     */
    public ProgressHandler progressHandler = new ProgressHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crop options are inflated into the base layout's rangeOptions container, so
        // cropShapes can only be found after this inflate.
        getLayoutInflater().inflate(R.layout.range_crop_options, findViewById(R.id.rangeOptions));
        shapes = findViewById(R.id.cropShapes);
        // Must be set before setVideoPath here and before onSave, which both read it.
        videoPath = getIntent().getStringExtra("videofilename");
        videoView.setOnPreparedListener(new SeekPreparedListener(this));
        videoView.setVideoPath(videoPath);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        FFmpeg.getInstance(this).loadBinary(new CropFfmpegCallback(this));
        new AdLoader.Builder(this, getString(R.string.native_ad_unit))
                .forUnifiedNativeAd(new CropAdLoadedListener(this))
                .withAdListener(new CropAdFailedListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    /** The save button: crops the selected range, centred, to the checked shape's width:height. */
    public void onSave(View view) {
        // Each shape button's tag holds "w:h": a tag of "16:9" gives {"16","9"}. So every button
        // in cropShapes must carry a tag with a colon.
        String[] shape = ((String) findViewById(shapes.getCheckedRadioButtonId()).getTag()).split(":");
        // For 1:1 on a 1920x1080 video, the crop is min(1920,1080) by min(1080,1920) = 1080x1080.
        // For 16:9 it is the whole frame. The backslashes escape the commas so they do not end the
        // filter. With no x:y given, ffmpeg centres the crop.
        String crop = "crop=min(iw\\,ih*" + shape[0] + "/" + shape[1] + "):min(ih\\,iw*" + shape[1] + "/" + shape[0] + ")";
        File folder = ActivityLauncher.outputFolder(this, R.string.VideoCroper);
        // The folder is created before numberedOutput runs, because folder.list returns null for a
        // folder that does not exist.
        folder.mkdirs();
        savedPath = numberedOutput(folder, videoPath, new Function<String, FilenameFilter>() {
            @Override
            public FilenameFilter apply(String name) {
                return new CropFileNameFilter(name);
            }
        });
        // Placing -ss before -i seeks the input. Range values are in milliseconds: 2500..7000
        // gives -ss 2.5 -t 4.5.
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-ss", range.start / 1000f + "",
                "-t", (range.end - range.start) / 1000f + "", "-i", videoPath, "-vf", crop, savedPath},
                new CropFfmpegHandler(this, savedPath));
    }

    /** The crop is saved (and handed to the media scanner): the screen closes. */
    public void finishCrop() {
        finish();
    }

    /**
     * Only logs the path. Closing the screen is done by finishCrop.
     */
    public void onCropped(String path) {
        Log.d("VideoCrop", "ffmpeg finished with " + path);
    }

    /** A failed run: the partial output is removed. */
    public void onEncodeFailed(String output) {
        new File(savedPath).delete();
    }

    public void onLoadFailed() {
        ActivityLauncher.showUnsupported(this);
    }

    public void showNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }

    /** The play button was tapped: pauses, or plays the selected range from its start. */
    public void updatePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            return;
        }
        // Playback always restarts at range.start, not at the paused position.
        videoView.seekTo(range.start);
        videoView.start();
        // Runs one update immediately. handleMessage then keeps the loop going by reposting update
        // every 100 ms while the video plays.
        progressHandler.update.run();
    }

    /**
     * A new output in folder named after the input, clip.mp4 giving clip_1.mp4, clip_2.mp4, ...;
     * filter (made for "clip.mp4") counts the earlier ones.
     */
    public static String numberedOutput(File folder, String videoPath, Function<String, FilenameFilter> filter) {
        // The regex removes only the last extension: "my.clip.mov" gives the stem "my.clip".
        String stem = new File(videoPath).getName().replaceAll("\\.[^.]*$", "");
        // The filter is built for stem + ".mp4" whatever the input's extension, because outputs
        // are always .mp4.
        int count = folder.list(filter.apply(stem + ".mp4")).length;
        File output;
        // Counting the existing files gives the starting number, and the exists check skips
        // numbers still taken. With clip_1 and clip_3 present, count 2 tries clip_3, finds it
        // taken, and returns clip_4.
        do {
            output = new File(folder, stem + "_" + ++count + ".mp4");
        } while (output.exists());
        return output.getPath();
    }

    /** 65250 ms gives "00:01:05", or "00:01:05.250" with millis. */
    public static String formatTime(int millis, boolean withMillis) {
        // Hours do not wrap, so 5400000 ms prints 01:30:00. Locale.US keeps ASCII digits whatever
        // the device language is.
        String time = String.format(Locale.US, "%02d:%02d:%02d", millis / 3600000, millis / 60000 % 60, millis / 1000 % 60);
        return withMillis ? time + String.format(Locale.US, ".%03d", millis % 1000) : time;
    }

    /** Follows the playback while it plays and stops it at the end of the selected range. */
    public class ProgressHandler extends Handler {
        /**
         * Cleared at the start of every handleMessage.
         */
        public boolean queued;
        public final Runnable update = new ProgressUpdateRunnable(this, VideoCropActivity.this);

        public ProgressHandler() {
            // Bound to the main Looper so handleMessage can touch videoView and playButton on the
            // UI thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            queued = false;
            // Once the video is paused, either by the play button or below, no update is reposted
            // and polling stops.
            if (!videoView.isPlaying()) {
                return;
            }
            if (videoView.getCurrentPosition() < range.end) {
                postDelayed(update, 100);
                return;
            }
            videoView.pause();
            playButton.setBackgroundResource(R.drawable.play2);
        }
    }
}
