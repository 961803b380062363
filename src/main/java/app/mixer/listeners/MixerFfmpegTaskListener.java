/*
 * Drives the mixer screen through one FFmpeg run that writes to outputPath. Start and progress
 * show the editor content and hide the progress view. Success shows the progress view, asks the
 * media scanner to index the mixer's scanPath as MP4 and calls finishMixing. Failure deletes and
 * cleans up the output and shows an error toast. onFinish makes no check of the outcome; it hides
 * the content and calls encodeVideo with the same path.
 */
package app.mixer.listeners;

import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import com.talsavo.videoeditor.audiovideomixer.AudioVideoMixer;

import java.io.File;

public class MixerFfmpegTaskListener extends ExecuteBinaryResponseHandler {

    public final AudioVideoMixer mixer;
    /**
     * The file this run writes: deleted on failure and passed to encodeVideo on finish.
     */
    public final String outputPath;

    public MixerFfmpegTaskListener(AudioVideoMixer mixer, String outputPath) {
        this.mixer = mixer;
        this.outputPath = outputPath;
    }

    @Override
    public void onFinish() {
        mixer.contentView.setVisibility(View.GONE);
        mixer.progressView.setVisibility(View.VISIBLE);
        mixer.encodeVideo(outputPath);
    }

    @Override
    public void onFailure(String message) {
        Log.d("ffmpegfailure", message);
        // The partial output of this run is deleted and cleaned up.
        new File(outputPath).delete();
        mixer.cleanupOutput(outputPath);
        Toast.makeText(mixer, "Error Creating Video", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(String message) {
        Log.d("ffmpegResponse", message);
        mixer.contentView.setVisibility(View.VISIBLE);
        mixer.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String message) {
        mixer.contentView.setVisibility(View.GONE);
        mixer.progressView.setVisibility(View.VISIBLE);
        // Scans scanPath rather than outputPath, with a null callback, so nothing is notified when
        // the scan ends.
        MediaScannerConnection.scanFile(
                mixer.context,
                new String[]{mixer.scanPath},
                new String[]{"video/mp4"},
                null);
        mixer.finishMixing();
    }

    @Override
    public void onStart() {
        // Same view state as onProgress(), restoring the editor.
        mixer.contentView.setVisibility(View.VISIBLE);
        mixer.progressView.setVisibility(View.GONE);
    }
}
