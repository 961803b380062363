/*
 * A down shows the push and delete handles and records the raw point. Each move turns the distance
 * since then into whole pixels. It then shifts the touched view's margins, and the handles' top
 * margins, by that amount.
 */
package lib.collage.core.view.sticker;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Touch listener of a sticker's image; it moves the sticker and its handles. The image sits at its
 * margins and the handles follow it across, so a move shifts the image both ways and the handles
 * only down.
 */
public class ControlTouchListener implements View.OnTouchListener {
    public final ImageView pushView;
    public final ImageView deleteView;
    public float lastX, lastY;

    public ControlTouchListener(ImageView pushView, ImageView deleteView) {
        this.pushView = pushView;
        this.deleteView = deleteView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pushView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            lastX = event.getRawX();
            lastY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int dx = (int) (event.getRawX() - lastX);
            int dy = (int) (event.getRawY() - lastY);
            // Only the whole-pixel part is taken off, so fractions carry over: last 100 and raw
            // 102.7 give 2 and leave last at 102, then raw 103.5 gives 1.
            lastX += dx;
            lastY += dy;
            shift(v, dx, dy);
            shift(pushView, 0, dy);
            shift(deleteView, 0, dy);
        }
        return true;
    }

    public static void shift(View view, int dx, int dy) {
        // The view must sit in a parent whose layout params are MarginLayoutParams, or this cast
        // throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin += dx;
        params.topMargin += dy;
        // Setting the params back requests the new layout.
        view.setLayoutParams(params);
    }
}
