/*
 * Runs one ffmpeg re-encode of the video that OneStepVideoActivity.open loads, then reports the
 * result through callbacks. save builds a timestamped output path and starts the run with a
 * CompressFfmpegHandler that is given the same path. onCompressed, onEncodeFailed and
 * finishCompress are the entry points for the run's outcome. savedPath is the state they share, so
 * save must set it before execute.
 */
package com.talsavo.videoeditor.videocompress;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talsavo.videoeditor.OneStepVideoActivity;
import com.talsavo.videoeditor.R;

import java.io.File;

import app.compress.CompressAdFailedListener;
import app.compress.CompressAdLoadedListener;
import app.compress.CompressFfmpegCallback;
import app.compress.CompressFfmpegHandler;
import shared.common.util.launch.ActivityLauncher;

/**
 * Shows the video under "videouri"; save re-encodes it at half the width and height and a lower
 * bitrate into MainFolderName/VideoCompressor.
 */
public class VideoCompressor extends OneStepVideoActivity {
    public View contentView;
    public View progressView;
    /**
     * Holds only the latest save's path, because finishCompress and onEncodeFailed read this field
     * instead of a path passed to them.
     */
    public String savedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(R.layout.onestep_video, "videouri", new CompressFfmpegCallback(this), new CompressAdLoadedListener(this),
                new CompressAdFailedListener(this));
        contentView = findViewById(R.id.onestep_content);
        progressView = findViewById(R.id.onestep_progress);
    }

    /** The save button. */
    public void save(View view) {
        // The suffix is a millisecond timestamp, so two saves made a moment apart still get
        // different names.
        savedPath = outputIn(R.string.VideoCompressor, "_" + System.currentTimeMillis() + ".mp4");
        // trunc(iw/4)*2 halves the width and rounds it down to an even number: for a width of
        // 1918, trunc(479.5)*2 gives 958. A height of -2 lets ffmpeg pick the height that keeps
        // the aspect ratio, also even, as libx264 needs for 4:2:0 video. -crf 30 and 64k AAC lower
        // quality and size, and -y overwrites any existing file.
        ffmpeg.execute(new String[]{"-y", "-i", videoPath, "-vf", "scale=trunc(iw/4)*2:-2",
                "-c:v", "libx264", "-crf", "30", "-c:a", "aac", "-b:a", "64k", savedPath},
                new CompressFfmpegHandler(this, savedPath));
    }

    public void finishCompress() {
        Toast.makeText(this, getString(R.string.onestep_saved, savedPath), Toast.LENGTH_LONG).show();
    }

    /** End of a run: the preview shows the compressed video, if the run made one. */
    public void onCompressed(String path) {
        // The existence check means play is never handed a path the run did not write.
        if (new File(path).exists()) {
            play(path);
        }
    }

    /** A failed run: removes what ffmpeg left at savedPath. */
    public void onEncodeFailed(String output) {
        new File(savedPath).delete();
    }

    public void onLoadFailed() {
        ActivityLauncher.showUnsupported(this);
    }
}
