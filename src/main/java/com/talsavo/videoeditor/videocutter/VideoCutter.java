/*
 * Cuts the range chosen on RangeToolActivity's seek bar out of the input into a new file with
 * ffmpeg. Once the clip's duration is known, onCreate connects the seek bar to it. The play button
 * plays from range.start, and stopAtEnd, polled every 100 ms on a main-thread handler, pauses at
 * range.end. onSave picks the folder and extension from AppState.selectedTool and passes the run
 * to SaveHandler. SaveHandler swaps the progress and content views during the run and closes the
 * screen on success.
 */
package com.talsavo.videoeditor.videocutter;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.RangeToolActivity;
import com.talsavo.videoeditor.VideoSliceSeekBar;
import com.talsavo.videoeditor.listmusicandmymusic.MyMusicFragment;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;
import java.io.File;

import shared.tools.state.AppState;
import shared.common.util.launch.ActivityLauncher;

/** Saves the selected part of the video (extra "path") as a new video, or of the audio for the audio cutter. */
public class VideoCutter extends RangeToolActivity {
    public String outputPath;
    /**
     * Uses the main Looper, so stopAtEnd may touch the video and button views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /** While the video plays, stops it at the end of the selected range. */
    public Runnable stopAtEnd = new Runnable() {
        @Override
        public void run() {
            if (!videoView.isPlaying()) {
                return;
            }
            if (videoView.getCurrentPosition() < range.end) {
                // Reposts itself while the position is before range.end. Each play click posts it
                // once, and it stops as soon as the video is no longer playing.
                handler.postDelayed(this, 100);
                return;
            }
            videoView.pause();
            playButton.setBackgroundResource(R.drawable.play2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setVideoPath and onSave, which both use it.
        videoPath = getIntent().getStringExtra("path");
        // Once the duration is known, the bar covers the whole clip and the labels follow its thumbs.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                seekBar.setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {
                    @Override
                    public void onRangeChanged(int left, int right) {
                        // Only the left thumb seeks the preview, so the frame shown is the first
                        // frame of the cut. Moving the right thumb leaves the preview alone.
                        if (seekBar.getSelectedThumb() == VideoSliceSeekBar.SELECT_THUMB_LEFT) {
                            videoView.seekTo(left);
                        }
                        startText.setText(VideoCropActivity.formatTime(left, true));
                        endText.setText(VideoCropActivity.formatTime(right, true));
                        // The play button, stopAtEnd and onSave all read range, so it must follow
                        // the thumbs here.
                        range.start = left;
                        range.end = right;
                    }
                });
                seekBar.setMaxValue(mp.getDuration());
                seekBar.setLeftProgress(0);
                // At first the whole clip is selected, from 0 to the duration in ms. A minimum
                // difference of 0 lets the thumbs meet.
                seekBar.setRightProgress(mp.getDuration());
                seekBar.setProgressMinDiff(0);
            }
        });
        videoView.setVideoPath(videoPath);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setBackgroundResource(R.drawable.play2);
                } else {
                    videoView.seekTo(range.start);
                    videoView.start();
                    playButton.setBackgroundResource(R.drawable.pause2);
                    // Posted rather than run, so the first check happens on a later turn of the
                    // main loop, after start returns.
                    handler.post(stopAtEnd);
                }
            }
        });
        FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler() {
            @Override
            public void onFailure() {
                // Without the binary no save can run, so the unsupported notice is shown instead.
                ActivityLauncher.showUnsupported(VideoCutter.this);
            }
        });
    }

    /** The save button: the selected range as a new video; on success the screen closes. */
    public void onSave(View view) {
        // The audio cutter (tool 20) is this screen too: it keeps the audio's format and folder.
        boolean audio = AppState.selectedTool == 20;
        // Either folder is created if it is missing, so ffmpeg can write into it.
        File folder = audio ? MyMusicFragment.folder(this, 20) : ActivityLauncher.outputFolder(this, R.string.VideoCutter);
        folder.mkdirs();
        // Audio keeps its own extension (song.m4a gives .m4a) and ffmpeg picks the format from it.
        // Video output is always .mp4.
        String extension = audio ? videoPath.substring(videoPath.lastIndexOf('.')) : ".mp4";
        outputPath = new File(folder, "Cut_" + System.currentTimeMillis() + extension).getPath();
        // The range goes from ms to seconds (2500..7000 gives -ss 2.5 -t 4.5). There are no codec
        // options, so ffmpeg re-encodes with the container's defaults.
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-ss", range.start / 1000f + "",
                "-t", (range.end - range.start) / 1000f + "", "-i", videoPath, outputPath},
                new SaveHandler(this, contentView, progressView, outputPath));
    }

    /** A save run of the cutter and the speed tools: the progress shows while it runs; on success the screen closes. */
    public static class SaveHandler extends ExecuteBinaryResponseHandler {
        public final Activity activity;
        public final View contentView;
        public final View progressView;
        public final String outputPath;

        public SaveHandler(Activity activity, View contentView, View progressView, String outputPath) {
            this.activity = activity;
            this.contentView = contentView;
            this.progressView = progressView;
            this.outputPath = outputPath;
        }

        @Override
        public void onStart() {
            // Hides the content view for the length of the run. onFinish restores it.
            progressView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(String output) {
            // Scans outputPath, the path given at construction, not the output text ffmpeg passes
            // in. The scan comes before finish.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outputPath))));
            activity.finish();
        }

        @Override
        public void onFailure(String output) {
            // Removes the partial file. onFinish then shows the content again.
            new File(outputPath).delete();
            Toast.makeText(activity, "Error Creating Video", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onFinish() {
            progressView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
