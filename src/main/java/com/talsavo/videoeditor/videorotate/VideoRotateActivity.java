/*
 * Lets the user mark a range of a video, preview it, and save that range rotated. onCreate wires
 * the layout, the angle radio group, the player listeners, the ffmpeg binary load and a native ad.
 * onSave builds one ffmpeg command from videoRange, videoPath and rotationAngle, and hands the run
 * to RotateFfmpegResponseHandler together with outputFilePath. Playback is toggled through
 * isPlaying and updatePlayback, while ProgressHandler polls the player on the main thread and
 * stops it at endPosition.
 */
package com.talsavo.videoeditor.videorotate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import app.rotate.RotateCompletionListener;
import app.rotate.RotateErrorListener;
import app.rotate.RotateFfmpegLoadListener;
import app.rotate.RotateFfmpegResponseHandler;
import app.rotate.RotateMessageRunnable;
import app.rotate.RotateNativeAdFailedListener;
import app.rotate.RotateNativeAdLoadedListener;
import app.rotate.RotatePreparedListener;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TimeRange;
import com.talsavo.videoeditor.VideoSliceSeekBar;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;
import java.io.File;
import shared.common.util.launch.ActivityLauncher;

/** Turns the selected part of the video (extra "videoPath") by rotationAngle degrees clockwise. */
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
    /**
     * The range onSave cuts, in milliseconds.
     */
    public TimeRange videoRange = new TimeRange();
    public boolean isPlaying;
    public boolean isPlayable = true;
    /**
     * Degrees clockwise, starting at 90. onSave maps it to a filter index as angle / 90 - 1, so
     * only 90, 180 and 270 select a filter.
     */
    public int rotationAngle = 90;
    public UnifiedNativeAd nativeAd;
    public String videoPath;
    public ProgressHandler progressHandler = new ProgressHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.range_tool);
        getLayoutInflater().inflate(R.layout.range_rotate_options, findViewById(R.id.rangeOptions));
        contentLayout = findViewById(R.id.contentLayout);
        progressLayout = findViewById(R.id.progressLayout);
        videoView = findViewById(R.id.videoView);
        videoSliceSeekBar = findViewById(R.id.sliceBar);
        playPauseButton = findViewById(R.id.playButton);
        startTimeText = findViewById(R.id.startText);
        endTimeText = findViewById(R.id.endText);
        ((RadioGroup) findViewById(R.id.rotateAngles)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // Each angle button's tag must parse as an integer angle, and that number becomes
                // the value onSave uses.
                rotationAngle = Integer.parseInt((String) findViewById(id).getTag());
            }
        });
        videoPath = getIntent().getStringExtra("videoPath");
        videoView.setOnPreparedListener(new RotatePreparedListener(this));
        videoView.setOnCompletionListener(new RotateCompletionListener(this));
        videoView.setOnErrorListener(new RotateErrorListener(this));
        videoView.setVideoPath(videoPath);
        // The binary has to be loaded before onSave can run a command; RotateFfmpegLoadListener
        // receives the outcome.
        FFmpeg.getInstance(this).loadBinary(new RotateFfmpegLoadListener(this));
        new AdLoader.Builder(this, getString(R.string.native_ad_unit))
                .forUnifiedNativeAd(new RotateNativeAdLoadedListener(this))
                .withAdListener(new RotateNativeAdFailedListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    /** The save button: the selected range, turned clockwise by 90, 180 or 270 degrees. */
    public void onSave(View view) {
        // Indexed by rotationAngle / 90 - 1: 90 gives transpose=clock, 180 flips both ways (a half
        // turn), and 270 gives transpose=cclock.
        String[] turns = {"transpose=clock", "hflip,vflip", "transpose=cclock"};
        File folder = ActivityLauncher.outputFolder(this, R.string.VideoRotate);
        // ffmpeg does not create the output folder, so it is made here; mkdirs just returns false
        // when the folder already exists.
        folder.mkdirs();
        // The millisecond timestamp gives each save a distinct file name.
        outputFilePath = new File(folder, "Rotate_" + System.currentTimeMillis() + ".mp4").getPath();
        // -ss before -i seeks the input to the range start, and -t keeps only the range length,
        // both in seconds: a range of 1500 to 4000 ms gives -ss 1.5 -t 2.5. -y overwrites any
        // existing file.
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-ss", videoRange.start / 1000f + "",
                "-t", (videoRange.end - videoRange.start) / 1000f + "", "-i", videoPath,
                "-vf", turns[rotationAngle / 90 - 1], outputFilePath},
                new RotateFfmpegResponseHandler(this, outputFilePath));
    }

    /** A failed run: the partial output is removed. */
    public void handleFailure(String output) {
        // outputFilePath is the path set by the latest onSave.
        new File(outputFilePath).delete();
    }

    public void onFfmpegLoadFailure() {
        ActivityLauncher.showUnsupported(this);
    }

    /** The run has ended; a successful one has opened the player instead of scanning the file. */
    public void onProcessingFinished(String path) {
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }

    /** isPlaying was just flipped by the play button: plays the selected range from its start, or pauses. */
    public void updatePlayback() {
        // Playing needs both the flag and isPlayable; in every other case the player is paused.
        if (isPlaying && isPlayable) {
            // Seeking to startPosition makes every play cover the range from its beginning, not
            // from where it was paused.
            videoView.seekTo(startPosition);
            videoView.start();
            // Runs the shared update runnable once at once; handleMessage later reposts the same
            // runnable every 100 ms.
            progressHandler.update.run();
        } else {
            videoView.pause();
        }
    }

    /**
     * Delegates to VideoCropActivity.formatTime, so both tools show times the same way.
     */
    public static String formatTime(int millis, boolean withMillis) {
        return VideoCropActivity.formatTime(millis, withMillis);
    }

    /** Follows the playback while it plays and stops it at the end of the selected range. */
    public class ProgressHandler extends Handler {
        /**
         * Cleared whenever a message is handled.
         */
        public boolean isScheduled;
        public final Runnable update = new RotateMessageRunnable(this, VideoRotateActivity.this);

        public ProgressHandler() {
            // Bound to the main looper, so handleMessage may touch the video view and the button.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            isScheduled = false;
            // A pause in between ends the polling without touching the player.
            if (!isPlaying) {
                return;
            }
            // Example: with endPosition 4000, a position of 3950 schedules another check 100 ms
            // later, while 4010 falls through and stops playback.
            if (videoView.getCurrentPosition() < endPosition) {
                postDelayed(update, 100);
                return;
            }
            // Past the range end, the code pauses, clears the flag and shows the play icon, so the
            // next tap starts over from startPosition.
            videoView.pause();
            isPlaying = false;
            playPauseButton.setBackgroundResource(R.drawable.play2);
        }
    }
}
