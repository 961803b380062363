/*
 * Lets a finger drag an ImageView's content. Each move adds the finger's offset since the previous
 * event to one matrix, which is then set on the view. The matrix is kept across gestures, so drags
 * add up.
 */
package app.touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageViewTouchListener implements View.OnTouchListener {

    // These matrices will be used to move the image
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    // Touch positions used while dragging
    private PointF last = new PointF();
    private PointF start = new PointF();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                last.set(event.getX(), event.getY());
                start.set(last);
                break;

            case MotionEvent.ACTION_MOVE:
                // Example: with last at (10,20) and the finger at (15,18), the image moves by
                // (5,-2).
                matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                last.set(event.getX(), event.getY());
                break;
        }

        if (v instanceof ImageView) {
            ((ImageView) v).setImageMatrix(matrix);
        }
        // Returning true claims the gesture, so the move events that follow reach this listener.
        return true;
    }
}
