package lib.collage.core.view.sticker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener of a sticker's image; it moves the sticker and its handles.
 */
public class ControlTouchListener implements View.OnTouchListener {
    public final ImageView pushView;
    public final ImageView deleteView;

    public ControlTouchListener(ImageView pushView, ImageView deleteView) {
        this.pushView = pushView;
        this.deleteView = deleteView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
