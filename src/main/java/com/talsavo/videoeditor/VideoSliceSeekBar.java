/*
 * A horizontal two-thumb bar. On touch down it picks the nearer thumb, moves that thumb on each
 * move through setLeftProgress or setRightProgress, and lets go on up. Those setters clamp the
 * value so both thumbs stay within 0..maxValue and at least progressMinDiff apart, then redraw and
 * tell the listener. toX and toProgress map between progress and pixels over a track inset by one
 * thumb radius at each end, so both thumbs stay fully visible.
 */
package com.talsavo.videoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A range bar over 0..max with two thumbs. The listener gets the selected range on every change.
 */
public class VideoSliceSeekBar extends View {
    public static final int SELECT_THUMB_NONE = 0;
    public static final int SELECT_THUMB_LEFT = 1;
    public static final int SELECT_THUMB_RIGHT = 2;

    public interface SeekBarChangeListener {
        void onRangeChanged(int leftProgress, int rightProgress);
    }

    /**
     * setMaxValue only redraws: leftProgress and rightProgress keep their values, and
     * rightProgress starts at 100 whatever maxValue later becomes.
     */
    public int maxValue = 100;
    public int leftProgress;
    public int rightProgress = 100;
    public int progressMinDiff;
    public int selectedThumb = SELECT_THUMB_NONE;
    public SeekBarChangeListener listener;

    private final Paint linePaint = new Paint();
    private final Paint rangePaint = new Paint();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public VideoSliceSeekBar(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp converted to pixels; the track and range lines are half as thick.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFFBDBDBD);
        linePaint.setStrokeWidth(thumbRadius / 2);
        rangePaint.setColor(0xFF1E88E5);
        rangePaint.setStrokeWidth(thumbRadius / 2);
        thumbPaint.setColor(0xFF0D47A1);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setLeftProgress(int progress) {
        // Example with rightProgress 80 and progressMinDiff 10: 75 becomes 70, -5 becomes 0, and
        // 40 stays 40.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
        notifyRange();
    }

    public void setRightProgress(int progress) {
        // Mirror of setLeftProgress: with leftProgress 20, progressMinDiff 10 and maxValue 100, 25
        // becomes 30 and 120 becomes 100.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        notifyRange();
    }

    public void setProgressMinDiff(int diff) {
        progressMinDiff = diff;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    /** 1 while the left thumb is dragged, 2 while the right one is, 0 otherwise. */
    public int getSelectedThumb() {
        return selectedThumb;
    }

    private void notifyRange() {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(leftProgress, rightProgress);
        }
    }

    private float trackWidth() {
        // At least 1, so toProgress never divides by zero before the view has a width.
        return Math.max(1f, getWidth() - 2 * thumbRadius);
    }

    private float toX(int progress) {
        // Example: width 220 and radius 10 give a 200-pixel track, so progress 50 of 100 sits at
        // 10 + 100 = 110. Math.max keeps a maxValue of 0 from dividing by zero.
        return thumbRadius + trackWidth() * progress / Math.max(1, maxValue);
    }

    private int toProgress(float x) {
        float fraction = (x - thumbRadius) / trackWidth();
        // Inverse of toX, clamped to the track: x 110 on that track gives 0.5 and so 50, and any x
        // left of the track gives 0.
        return Math.round(Math.max(0f, Math.min(1f, fraction)) * maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tie goes to the left thumb; returning true keeps the move and up events coming
                // to this view.
                selectedThumb = Math.abs(x - toX(leftProgress)) <= Math.abs(x - toX(rightProgress))
                        ? SELECT_THUMB_LEFT : SELECT_THUMB_RIGHT;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Thumbs that have met part the way the finger moves (else the left one, always
                // picked when they meet, could not go right and the right one never be dragged).
                if (leftProgress == rightProgress) {
                    selectedThumb = x < toX(leftProgress) ? SELECT_THUMB_LEFT : SELECT_THUMB_RIGHT;
                }
                if (selectedThumb == SELECT_THUMB_LEFT) {
                    setLeftProgress(toProgress(x));
                } else if (selectedThumb == SELECT_THUMB_RIGHT) {
                    setRightProgress(toProgress(x));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedThumb = SELECT_THUMB_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to three thumb radii unless the parent's spec fixes it; width follows
        // the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = toX(leftProgress);
        float right = toX(rightProgress);
        // Draws the full track first, then the selected part over it, then the thumbs on top.
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, linePaint);
        canvas.drawLine(left, y, right, y, rangePaint);
        canvas.drawCircle(left, y, thumbRadius, thumbPaint);
        canvas.drawCircle(right, y, thumbRadius, thumbPaint);
    }
}
