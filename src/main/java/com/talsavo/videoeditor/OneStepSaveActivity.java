/*
 * Adds save-result handling to the one-step video base. Subclasses set outputPath before a run.
 * These callbacks show the saved path, drop the file at that path on failure, and replay the
 * preview when the run ends.
 */
package com.talsavo.videoeditor;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import shared.common.util.launch.ActivityLauncher;

/**
 * What mute and mirror share besides OneStepVideoActivity: save writes the video into outputPath, and
 * at the end of a run the preview shows the given video again.
 */
public abstract class OneStepSaveActivity extends OneStepVideoActivity {
    public View controlsView;
    public View progressView;
    public String outputPath;

    /** End of a run: the preview shows the given video again. */
    public void finishProcessing(String path) {
        play(path);
    }

    /** A failed run keeps no output at outputPath. */
    public void handleFailure(String output) {
        new File(outputPath).delete();
    }

    public void onFfmpegLoadFailed() {
        ActivityLauncher.showUnsupported(this);
    }

    public void onVideoSaved() {
        Toast.makeText(this, getString(R.string.onestep_saved, outputPath), Toast.LENGTH_LONG).show();
    }
}
