/*
 * Saves a copy of the input flipped left to right with ffmpeg's hflip filter. A filter needs
 * decoding, so the picture is re-encoded with ffmpeg's mp4 defaults. OneStepSaveActivity supplies
 * ffmpeg, videoPath and outputIn, plus the controlsView, progressView and outputPath fields filled
 * here. The listeners built in onCreate receive the binary-load and ad results.
 */
package com.talsavo.videoeditor.videomirror;

import android.os.Bundle;
import android.view.View;

import com.talsavo.videoeditor.OneStepSaveActivity;
import com.talsavo.videoeditor.R;

import app.video.mirror.MirrorAdFailureListener;
import app.video.mirror.MirrorAdLoadedListener;
import app.video.mirror.MirrorFfmpegHandler;
import app.video.mirror.MirrorLoadHandler;

/**
 * Shows the video under "videouri"; save writes it flipped left to right into
 * MainFolderName/VideoMirror.
 */
public class VideoMirrorActivity extends OneStepSaveActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(R.layout.onestep_video, "videouri", new MirrorLoadHandler(this), new MirrorAdLoadedListener(this),
                new MirrorAdFailureListener(this));
        // open is given the layout, so these lookups must come after it.
        controlsView = findViewById(R.id.onestep_content);
        progressView = findViewById(R.id.onestep_progress);
    }

    /** The save button: writes the video flipped left to right. */
    public void save(View view) {
        // The millisecond timestamp keeps each save's file name distinct.
        outputPath = outputIn(R.string.VideoMirror, "_" + System.currentTimeMillis() + ".mp4");
        ffmpeg.execute(new String[]{"-y", "-i", videoPath, "-vf", "hflip", outputPath},
                new MirrorFfmpegHandler(this, videoPath));
    }
}
