/*
 * Drives the conversion screen from FFmpeg execution callbacks for one ConvertTask, reaching its
 * views through task.activity. Start and progress show progressView and hide contentView. Finish
 * and success swap them back and call startConversion on the task, while failure only shows a long
 * toast.
 */
package app.convert;

import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;

/**
 * Handler for FFmpeg video conversion callbacks and progress updates.
 */
public class ConvertProgressHandler extends ExecuteBinaryResponseHandler {
    public final VideoConverteractivity.ConvertTask task;

    public ConvertProgressHandler(VideoConverteractivity.ConvertTask task) {
        this.task = task;
    }

    /**
     * Both onFinish() and onSuccess() restore the content view and call startConversion, so either callback
     * starts the conversion.
     */
    @Override
    public void onFinish() {
        task.activity.progressView.setVisibility(View.GONE);
        task.activity.contentView.setVisibility(View.VISIBLE);
        task.startConversion();
    }

    @Override
    public void onFailure(String message) {
        // The views are not touched here, so progressView stays visible until another callback
        // swaps the views back.
        Toast.makeText(task.activity, "Error Creating Video!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProgress(String message) {
        // This runs on every progress line, so visibility is set each time rather than toggled.
        task.activity.progressView.setVisibility(View.VISIBLE);
        task.activity.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String message) {
        task.activity.progressView.setVisibility(View.GONE);
        task.activity.contentView.setVisibility(View.VISIBLE);
        task.startConversion();
    }

    @Override
    public void onStart() {
        task.activity.progressView.setVisibility(View.VISIBLE);
        task.activity.contentView.setVisibility(View.GONE);
    }
}
