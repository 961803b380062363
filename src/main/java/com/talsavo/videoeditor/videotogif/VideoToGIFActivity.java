/*
 * Previews a video, lets the slice bar pick a range, and saves that range with ffmpeg as either
 * one GIF or a folder of JPEG frames, chosen by the shared AppState.selectedTool. playPause and
 * ProgressHandler keep playback inside the bar's range by reposting GifDispatchTask, and save
 * reads the range from videoInfo in milliseconds. outputFolder is static, so OutputListFragment
 * lists the same folder that save writes into.
 */
package com.talsavo.videoeditor.videotogif;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import app.gif.GifDispatchTask;
import app.gif.GifFfmpegListener;
import app.gif.GifPreparedListener;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;
import com.talsavo.videoeditor.VideoSliceSeekBar;

import java.io.File;

import shared.tools.state.AppState;
import shared.common.util.launch.ActivityLauncher;

/**
 * Video to GIF (tool 12) and video to images (tool 7): the range chosen on the bar becomes one
 * animated GIF, or its frames become numbered JPEG files in a folder of their own.
 */
public class VideoToGIFActivity extends AppCompatActivity {
    public VideoView videoView;
    public VideoSliceSeekBar sliceSeekBar;
    public TextView leftPointer;
    public TextView rightPointer;
    public TextView durationView;
    public String startTime;
    public String endTime;
    public VideoInfo videoInfo = new VideoInfo();
    public String videoPath;
    public ImageView playButton;
    public ProgressHandler progressHandler = new ProgressHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videotogif_activity);
        videoView = findViewById(R.id.gif_video);
        sliceSeekBar = findViewById(R.id.gif_slice);
        leftPointer = findViewById(R.id.gif_left);
        rightPointer = findViewById(R.id.gif_right);
        durationView = findViewById(R.id.gif_duration);
        playButton = findViewById(R.id.gif_play);
        videoPath = getIntent().getStringExtra("videofilename");
        videoView.setVideoPath(videoPath);
        videoView.setOnPreparedListener(new GifPreparedListener(this));
        FFmpeg.getInstance(this).loadBinary(new GifFfmpegListener(this));
    }

    /** The tool's output folder: MainFolderName/VideoToGIF for tool 12, MainFolderName/VideoToImages for tool 7. */
    public static File outputFolder(Context context) {
        // Reads selectedTool on every call, so the tool has to be set first; any value other than
        // 12 picks the images folder.
        return ActivityLauncher.outputFolder(context, AppState.selectedTool == 12 ? R.string.VideoToGIF : R.string.VideoToImages);
    }

    /** The play button: plays the selected range; ProgressHandler stops it at the range's end. */
    public void playPause(View view) {
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setImageResource(R.drawable.play2);
        } else {
            // Each play starts at the bar's left end, in milliseconds.
            videoView.seekTo(sliceSeekBar.getLeftProgress());
            videoView.start();
            playButton.setImageResource(R.drawable.pause2);
            // Hands ProgressHandler its first check; it then reposts one every 50 ms.
            new GifDispatchTask(progressHandler, this).run();
        }
    }

    /** The save button: runs ffmpeg on the selected range; a failed run leaves nothing behind. */
    public void save(View view) {
        // Tool 12 makes a GIF; any other tool makes images.
        final boolean gif = AppState.selectedTool == 12;
        // A GIF is a file named GIF_<ms>.gif, while images go into a folder named Images_<ms> with
        // no extension.
        final File output = new File(outputFolder(this), (gif ? "GIF_" : "Images_") + System.currentTimeMillis() + (gif ? ".gif" : ""));
        // The GIF needs its folder; the images need their own folder inside it.
        (gif ? output.getParentFile() : output).mkdirs();
        // Shown until onFinish, which runs after either success or failure.
        final ProgressDialog dialog = ProgressDialog.show(this, null, "Please wait...");
        // -ss and -t are in seconds: a range of 2000 to 7500 ms gives -ss 2.0 -t 5.5. The output
        // extension or the %03d pattern decides the format, so the images are named image_001.jpg,
        // image_002.jpg and so on.
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-ss", String.valueOf(videoInfo.startTime / 1000f),
                "-t", String.valueOf((videoInfo.endTime - videoInfo.startTime) / 1000f), "-i", videoPath,
                gif ? output.getPath() : output.getPath() + "/image_%03d.jpg"},
                new ExecuteBinaryResponseHandler() {
                    @Override
                    public void onSuccess(String message) {
                        // list() gives bare names, so each one is joined to the folder path before
                        // the scanner gets it.
                        String[] paths = gif ? new String[]{output.getPath()} : output.list();
                        for (int i = 0; !gif && i < paths.length; i++) {
                            paths[i] = output + "/" + paths[i];
                        }
                        MediaScannerConnection.scanFile(VideoToGIFActivity.this, paths, null, null);
                    }

                    @Override
                    public void onFailure(String message) {
                        // For the images folder, its files are deleted first, because a folder
                        // only deletes when empty. For a GIF, listFiles returns null and only the
                        // file itself is deleted.
                        File[] files = output.listFiles();
                        for (int i = 0; files != null && i < files.length; i++) {
                            files[i].delete();
                        }
                        output.delete();
                        Toast.makeText(VideoToGIFActivity.this, "Error Creating Video", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }
                });
    }

    public void showUnsupportedDialog() {
        ActivityLauncher.showUnsupported(this);
    }

    /** Milliseconds as hh:mm:ss. */
    public static String formatDuration(int millis) {
        return VideoCropActivity.formatTime(millis, false);
    }

    /** While the video plays, looks again every 50 ms and pauses it at the right end of the range. */
    public class ProgressHandler extends Handler {
        public boolean scheduled;

        @Override
        public void handleMessage(Message msg) {
            scheduled = false;
            // Keeps polling only while the video plays and is short of the right end. A user pause
            // also lands in the else branch, where it only resets the icon.
            if (videoView.isPlaying() && videoView.getCurrentPosition() < sliceSeekBar.getRightProgress()) {
                postDelayed(new GifDispatchTask(this, VideoToGIFActivity.this), 50);
            } else {
                videoView.pause();
                playButton.setImageResource(R.drawable.play2);
            }
        }
    }

    /**
     * Range bounds in milliseconds, read by save.
     */
    public static class VideoInfo {
        public int startTime;
        public int endTime;
    }
}
