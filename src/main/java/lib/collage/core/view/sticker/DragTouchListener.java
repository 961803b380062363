package lib.collage.core.view.sticker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener of a sticker's resize handle; it acts on the sticker's image.
 */
public class DragTouchListener implements View.OnTouchListener {
    public final ImageView imageView;

    public DragTouchListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
