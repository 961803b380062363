/*
 * Saves the input without sound: -c:v copy keeps the selected video stream as it is, without
 * re-encoding, and -an drops all audio, so the picture is unchanged. The layout, binary load and
 * ad listeners go through OneStepSaveActivity.open, which also provides ffmpeg, videoPath,
 * outputIn and the outputPath, controlsView and progressView fields set here.
 */
package com.talsavo.videoeditor.videomute;

import android.os.Bundle;
import android.view.View;

import com.talsavo.videoeditor.OneStepSaveActivity;
import com.talsavo.videoeditor.R;

import app.video.mute.MuteAdFailureListener;
import app.video.mute.MuteAdLoadedListener;
import app.video.mute.MuteFfmpegHandler;
import app.video.mute.MuteLoadHandler;

/**
 * Shows the video under "videouri"; save writes it without its audio into MainFolderName/VideoMute.
 */
public class VideoMuteActivity extends OneStepSaveActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(R.layout.onestep_video, "videouri", new MuteLoadHandler(this), new MuteAdLoadedListener(this),
                new MuteAdFailureListener(this));
        // open is given the layout, so these lookups must come after it.
        controlsView = findViewById(R.id.onestep_content);
        progressView = findViewById(R.id.onestep_progress);
    }

    /** The save button: copies the video stream alone into a new file. */
    public void save(View view) {
        // The millisecond timestamp keeps each save's file name distinct.
        outputPath = outputIn(R.string.VideoMute, "_" + System.currentTimeMillis() + ".mp4");
        ffmpeg.execute(new String[]{"-y", "-i", videoPath, "-c:v", "copy", "-an", outputPath},
                new MuteFfmpegHandler(this, videoPath));
    }
}
