/*
 * Shows one bitmap over the preview and follows the finger: every touch event records the raw
 * screen point, and each move shifts the view by the distance since the last event.
 */
package com.talsavo.videoeditor.videowatermark.addtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A view over the video preview that shows one bitmap; the user drags it where the mark should go.
 */
public class StickerView extends ImageView {
    public Bitmap bitmap;
    public float lastX;
    public float lastY;

    public interface StickerListener {
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the bitmap; null hides the view. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        setVisibility(bitmap == null ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates, because the view moves under the finger.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setX(getX() + event.getRawX() - this.lastX);
            setY(getY() + event.getRawY() - this.lastY);
        }
        // Recorded on every event, the down included, so the first move measures from where the
        // finger landed; e.g. x 100, down at raw 300 and a move to raw 320 put x at 120.
        this.lastX = event.getRawX();
        this.lastY = event.getRawY();
        // Claiming every event, the down included, is what makes the later moves arrive here.
        return true;
    }
}
