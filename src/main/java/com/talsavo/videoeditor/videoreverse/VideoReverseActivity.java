/*
 * Reverses the input's picture and sound with ffmpeg and can preview the result. save sets
 * outputFilePath and starts the run with a ReverseFfmpegResponseHandler. handleFailure and
 * onVideoSaved read outputFilePath, and onProcessingFinished plays the path it is given.
 * onFfmpegLoadFailure is the entry point for a failed binary load, which shows the unsupported
 * notice.
 */
package com.talsavo.videoeditor.videoreverse;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talsavo.videoeditor.OneStepVideoActivity;
import com.talsavo.videoeditor.R;

import java.io.File;

import app.reverse.ReverseFfmpegLoadListener;
import app.reverse.ReverseFfmpegResponseHandler;
import app.reverse.ReverseNativeAdFailedListener;
import app.reverse.ReverseNativeAdLoadedListener;
import shared.common.util.launch.ActivityLauncher;

/**
 * Shows the video under "videouri"; save writes it played backwards, picture and sound, into
 * MainFolderName/VideoReverse.
 */
public class VideoReverseActivity extends OneStepVideoActivity {
    public View contentLayout;
    public View progressLayout;
    /**
     * Set on each save and read by handleFailure and onVideoSaved, so it always names the latest
     * save.
     */
    public String outputFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(R.layout.onestep_video, "videouri", new ReverseFfmpegLoadListener(this), new ReverseNativeAdLoadedListener(this),
                new ReverseNativeAdFailedListener(this));
        contentLayout = findViewById(R.id.onestep_content);
        progressLayout = findViewById(R.id.onestep_progress);
    }

    /** The save button. */
    public void save(View view) {
        // The millisecond timestamp keeps each save's file name distinct.
        outputFilePath = outputIn(R.string.VideoReverse, "_" + System.currentTimeMillis() + ".mp4");
        // reverse and areverse hold the whole decoded clip in memory before writing anything, so
        // long inputs need a lot of memory. -y replaces any existing file.
        ffmpeg.execute(new String[]{"-y", "-i", videoPath, "-vf", "reverse", "-af", "areverse", outputFilePath},
                new ReverseFfmpegResponseHandler(this, outputFilePath));
    }

    /** A failed run: removes what ffmpeg left at outputFilePath. */
    public void handleFailure(String output) {
        new File(outputFilePath).delete();
    }

    public void onFfmpegLoadFailure() {
        ActivityLauncher.showUnsupported(this);
    }

    /** End of a run: the preview shows the reversed video, if the run made one. */
    public void onProcessingFinished(String path) {
        if (new File(path).exists()) {
            play(path);
        }
    }

    public void onVideoSaved() {
        Toast.makeText(this, getString(R.string.onestep_saved, outputFilePath), Toast.LENGTH_LONG).show();
    }
}
