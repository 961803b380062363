package app.convert;

import android.view.View;
import android.widget.Toast;

import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;

/**
 * Handler for FFmpeg video conversion callbacks and progress updates.
 */
public class ConvertProgressHandler extends b.f.a.a.c_2 {
    public final VideoConverteractivity.ConvertTask task;

    public ConvertProgressHandler(VideoConverteractivity.ConvertTask task) {
        this.task = task;
    }

    /**
     * Both a() and c() restore the content view and call startConversion, so either callback
     * starts the conversion.
     */
    @Override
    public void a() {
        task.activity.progressView.setVisibility(View.GONE);
        task.activity.contentView.setVisibility(View.VISIBLE);
        task.startConversion();
    }

    /**
     * Only shows a toast. Visibility stays as the last progress callback left it.
     */
    @Override
    public void a(String callback) {
        Toast.makeText(task.activity, "Error Creating Video!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void b(String message) {
        task.activity.progressView.setVisibility(View.VISIBLE);
        task.activity.contentView.setVisibility(View.GONE);
    }

    @Override
    public void c(String callback) {
        task.activity.progressView.setVisibility(View.GONE);
        task.activity.contentView.setVisibility(View.VISIBLE);
        task.startConversion();
    }

    @Override
    public void d() {
        task.activity.progressView.setVisibility(View.VISIBLE);
        task.activity.contentView.setVisibility(View.GONE);
    }
}
