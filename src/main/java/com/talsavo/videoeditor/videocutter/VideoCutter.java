package com.talsavo.videoeditor.videocutter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TimeRange;
import com.talsavo.videoeditor.VideoSliceSeekBar;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;
import java.io.File;

/** Saves the selected part of the video (extra "path") as a new video. */
public class VideoCutter extends AppCompatActivity {
    public View contentView;
    public View progressView;
    public VideoView videoView;
    public VideoSliceSeekBar seekBar;
    public ImageView playButton;
    public TextView startText;
    public TextView endText;
    public TimeRange range = new TimeRange();
    public String videoPath;
    public String outputPath;
    public Handler handler = new Handler(Looper.getMainLooper());

    /** While the video plays, stops it at the end of the selected range. */
    public Runnable stopAtEnd = new Runnable() {
        @Override
        public void run() {
            if (!videoView.isPlaying()) {
                return;
            }
            if (videoView.getCurrentPosition() < range.end) {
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
        setContentView(R.layout.range_tool);
        contentView = findViewById(R.id.contentLayout);
        progressView = findViewById(R.id.progressLayout);
        videoView = findViewById(R.id.videoView);
        seekBar = findViewById(R.id.sliceBar);
        playButton = findViewById(R.id.playButton);
        startText = findViewById(R.id.startText);
        endText = findViewById(R.id.endText);
        videoPath = getIntent().getStringExtra("path");
        // Once the duration is known, the bar covers the whole clip and the labels follow its thumbs.
        videoView.setOnPreparedListener(mp -> {
            seekBar.setSeekBarChangeListener((left, right) -> {
                if (seekBar.getSelectedThumb() == 1) {
                    videoView.seekTo(left);
                }
                startText.setText(VideoCropActivity.formatTime(left, true));
                endText.setText(VideoCropActivity.formatTime(right, true));
                range.start = left;
                range.end = right;
            });
            seekBar.setMaxValue(mp.getDuration());
            seekBar.setLeftProgress(0);
            seekBar.setRightProgress(mp.getDuration());
            seekBar.setProgressMinDiff(0);
        });
        videoView.setVideoPath(videoPath);
        playButton.setOnClickListener(view -> {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setBackgroundResource(R.drawable.play2);
            } else {
                videoView.seekTo(range.start);
                videoView.start();
                playButton.setBackgroundResource(R.drawable.pause2);
                handler.post(stopAtEnd);
            }
        });
        FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler() {
            @Override
            public void onFailure() {
                VideoCropActivity.showUnsupported(VideoCutter.this);
            }
        });
    }

    /** The save button: the selected range as a new video; on success the screen closes. */
    public void onSave(View view) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.MainFolderName)
                + "/" + getString(R.string.VideoCutter) + "/");
        folder.mkdirs();
        outputPath = new File(folder, "Cut_" + System.currentTimeMillis() + ".mp4").getPath();
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-ss", range.start / 1000f + "",
                "-t", (range.end - range.start) / 1000f + "", "-i", videoPath, outputPath},
                new ExecuteBinaryResponseHandler() {
                    @Override
                    public void onStart() {
                        progressView.setVisibility(View.VISIBLE);
                        contentView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String output) {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outputPath))));
                        finish();
                    }

                    @Override
                    public void onFailure(String output) {
                        new File(outputPath).delete();
                        Toast.makeText(VideoCutter.this, "Error Creating Video", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                        progressView.setVisibility(View.GONE);
                        contentView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
