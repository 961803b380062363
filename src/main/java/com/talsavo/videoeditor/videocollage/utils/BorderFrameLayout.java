/*
 * Draws the four edges of one collage cell. It takes the cell's index from the view tag and reads
 * that cell's inner flags from the shared CollageState.layers list. Each edge is drawn with
 * highlightPaint when its inner flag is set and with basePaint otherwise. The top and bottom lines
 * are shortened at each end by a quarter or a half of strokeWidth, depending on the left and right
 * flags. Both paints start gray, stroke style, width 10 and opaque, and each setter updates both
 * paints together and calls invalidate.
 */
package com.talsavo.videoeditor.videocollage.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.touch.CollageState;

public class BorderFrameLayout extends FrameLayout {
    /**
     * Paint for edges whose inner flag is false. The getters report its colour, alpha and width.
     */
    public Paint basePaint = new Paint();
    /**
     * Paint for edges whose inner flag is true. onDraw narrows its stroke to half of strokeWidth
     * before drawing those edges.
     */
    public Paint highlightPaint;
    /**
     * Integer width used for the inset and half-width arithmetic. It stays 0 until setStrokeWidth
     * is called, which makes every inset zero.
     */
    public int strokeWidth;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //用来控制layland的边框边线
        int index = Integer.parseInt(String.valueOf(getTag()));
        if (CollageState.layers.get(index).innerTop) {
            //控制内边线
            try {
                // This is integer division: with strokeWidth 10 the highlight stroke is 5, and the
                // insets below are 10/4 = 2 and 10/2 = 5.
                highlightPaint.setStrokeWidth(strokeWidth / 2);
                // An inner flag on a side shortens that end by strokeWidth/4, otherwise by
                // strokeWidth/2. For example, width 300, strokeWidth 10 and inner left only draws
                // from x 2 to x 295.
                if (CollageState.layers.get(index).innerLeft && CollageState.layers.get(index).innerRight)
                    canvas.drawLine(strokeWidth / 4, 1, getWidth() - strokeWidth / 4, 0, highlightPaint);
                else if (CollageState.layers.get(index).innerLeft)
                    canvas.drawLine(strokeWidth / 4, 1, getWidth() - strokeWidth / 2, 0, highlightPaint);
                else if (CollageState.layers.get(index).innerRight)
                    canvas.drawLine(strokeWidth / 2, 1, getWidth() - strokeWidth / 4, 0, highlightPaint);
                else
                    canvas.drawLine(strokeWidth / 2, 1, getWidth() - strokeWidth / 2, 0, highlightPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Same inset rules as the top branch above, drawn with basePaint at the full
                // strokeWidth.
                if (CollageState.layers.get(index).innerLeft && CollageState.layers.get(index).innerRight)
                    canvas.drawLine(strokeWidth / 4, 1, getWidth() - strokeWidth / 4, 0, basePaint);
                else if (CollageState.layers.get(index).innerLeft)
                    canvas.drawLine(strokeWidth / 4, 1, getWidth() - strokeWidth / 2, 0, basePaint);
                else if (CollageState.layers.get(index).innerRight)
                    canvas.drawLine(strokeWidth / 2, 1, getWidth() - strokeWidth / 4, 0, basePaint);
                else
                    canvas.drawLine(strokeWidth / 2, 1, getWidth() - strokeWidth / 2, 0, basePaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // The left edge spans the full height with no insets, running from x 1 at the top to x
            // 0 at the bottom.
            if (CollageState.layers.get(index).innerLeft) {
                highlightPaint.setStrokeWidth(strokeWidth / 2);
                canvas.drawLine(1, 0, 0, getHeight(), highlightPaint);
            } else
                canvas.drawLine(1, 0, 0, getHeight(), basePaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (CollageState.layers.get(index).innerRight) {
                highlightPaint.setStrokeWidth(strokeWidth / 2);
                // The right edge is drawn at x = width - 1, the last pixel column.
                canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), highlightPaint);
            } else
                canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), basePaint);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bottom edge uses the same inset choice as the top edge, at y = height - 1.
        if (CollageState.layers.get(index).innerBottom) {
            try {
                highlightPaint.setStrokeWidth(strokeWidth / 2);
                if (CollageState.layers.get(index).innerLeft && CollageState.layers.get(index).innerRight)
                    canvas.drawLine(strokeWidth / 4, getHeight() - 1, getWidth() - strokeWidth / 4, getHeight() - 1, highlightPaint);
                else if (CollageState.layers.get(index).innerLeft)
                    canvas.drawLine(strokeWidth / 4, getHeight() - 1, getWidth() - strokeWidth / 2, getHeight() - 1, highlightPaint);
                else if (CollageState.layers.get(index).innerRight)
                    canvas.drawLine(strokeWidth / 2, getHeight() - 1, getWidth() - strokeWidth / 4, getHeight() - 1, highlightPaint);
                else
                    canvas.drawLine(strokeWidth / 2, getHeight() - 1, getWidth() - strokeWidth / 2, getHeight() - 1, highlightPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (CollageState.layers.get(index).innerLeft && CollageState.layers.get(index).innerRight)
                    canvas.drawLine(strokeWidth / 4, getHeight() - 1, getWidth() - strokeWidth / 4, getHeight() - 1, basePaint);
                else if (CollageState.layers.get(index).innerLeft)
                    canvas.drawLine(strokeWidth / 4, getHeight() - 1, getWidth() - strokeWidth / 2, getHeight() - 1, basePaint);
                else if (CollageState.layers.get(index).innerRight)
                    canvas.drawLine(strokeWidth / 2, getHeight() - 1, getWidth() - strokeWidth / 4, getHeight() - 1, basePaint);
                else
                    canvas.drawLine(strokeWidth / 2, getHeight() - 1, getWidth() - strokeWidth / 2, getHeight() - 1, basePaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public BorderFrameLayout(Context context) {
        super(context);

        // Default paint setup, repeated in the XML constructor below. strokeWidth is not touched
        // here, so it keeps its value of 0.
        basePaint.setColor(Color.GRAY);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeWidth(10);
        basePaint.setAlpha(255);

        highlightPaint = new Paint();

        highlightPaint.setColor(Color.GRAY);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(10);
        highlightPaint.setAlpha(255);
    }

    public BorderFrameLayout(Context context, AttributeSet set) {
        super(context, set);

        basePaint.setColor(Color.GRAY);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeWidth(10);
        basePaint.setAlpha(255);

        highlightPaint = new Paint();

        highlightPaint.setColor(Color.GRAY);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(10);
        highlightPaint.setAlpha(255);
    }

    public int getColor() {
        return basePaint.getColor();
    }

    public int getColorAlpha() {
        return basePaint.getAlpha();
    }

    public int getStrokeWidth() {
        // onDraw never changes basePaint, so this returns the last value given to setStrokeWidth
        // or the default 10.
        return (int) basePaint.getStrokeWidth();
    }

    public void setColor(int color) {
        // Both paints take the same colour, so inner and outer edges match.
        basePaint.setColor(color);
        highlightPaint.setColor(color);

        invalidate();
    }

    public void setColorAlpha(int alpha) {
        // Paint.setColor also replaces the alpha, so a later setColor overrides this value, and
        // this call overrides the colour's alpha byte.
        basePaint.setAlpha(alpha);
        highlightPaint.setAlpha(alpha);

        invalidate();
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        // Both paints get the full width; onDraw halves highlightPaint's width again on the next
        // draw.
        basePaint.setStrokeWidth(width);
        highlightPaint.setStrokeWidth(width);

        invalidate();
    }
}
