/*
 * Tracks the raw finger point from a down. Each move adds the whole-pixel distance to the image's
 * layout width and height, and moves the handle by the height change.
 */
package lib.collage.core.view.sticker;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Touch listener of a sticker's resize handle; it acts on the sticker's image: a drag resizes the
 * image (never below 1 px) and keeps the handle at its bottom corner.
 */
public class DragTouchListener implements View.OnTouchListener {
    public final ImageView imageView;
    public float lastX, lastY;

    public DragTouchListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The change is clamped: width 50 and an 80 px leftward drag give max(1, -30) - 50 =
            // -49, so the width stops at 1. Width and height are treated as pixel sizes.
            int dx = Math.max(1, params.width + (int) (event.getRawX() - lastX)) - params.width;
            int dy = Math.max(1, params.height + (int) (event.getRawY() - lastY)) - params.height;
            // The last point advances by the applied change, not the finger's, so after a clamp
            // the finger must come back past that point before the image grows again.
            lastX += dx;
            lastY += dy;
            params.width += dx;
            params.height += dy;
            imageView.setLayoutParams(params);
            ControlTouchListener.shift(v, 0, dy);
        }
        return true;
    }
}
