/*
 * Draws tab decoration behind a horizontal row of tab views: a thin full-width bottom border, a
 * thick indicator bar under the selected tab, and short vertical dividers between neighbouring
 * tabs. Callers set selectedPosition and positionOffset and redraw, and onDraw then slides the bar
 * and blends its colour toward the next tab by the offset. Colours come from customTabColorizer
 * when it is set, otherwise from the default SimpleTabColorizer, whose arrays repeat by position
 * modulo their length.
 */
package app.gallery.album;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.talsavo.videoeditor.welnorel.tablayout.SlidingTabLayout;

public class SlidingTabStrip extends LinearLayout {

    public final int bottomBorderThickness;
    public final Paint bottomBorderPaint;

    public final int selectedIndicatorThickness;
    public final Paint selectedIndicatorPaint;

    public final Paint dividerPaint;
    public final float dividerHeightRatio;

    public final SimpleTabColorizer defaultColorizer;
    public SlidingTabLayout.TabColorizer customTabColorizer;
    public final int indicatorColor;

    public int selectedPosition;
    public float positionOffset;

    public SlidingTabStrip(Context context) {
        super(context,null);
        // LinearLayout skips onDraw by default, so drawing is turned back on for the strip to
        // paint anything.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        // Theme foreground colour with alpha 38 out of 255, used for the bottom border.
        indicatorColor = SlidingTabStrip.withAlpha(themeForegroundColor, (byte) 38);


        defaultColorizer = new SimpleTabColorizer();
        // A single indicator colour and a single divider colour, so every position gets the same
        // one.
        defaultColorizer.setIndicatorColors(-13388315);
        defaultColorizer.setDividerColors(SlidingTabStrip.withAlpha(themeForegroundColor, (byte) 32));
        // Sizes in dp turned into pixels: at density 2 the border is 4 px, the bar 16 px and each
        // divider stroke 2 px.
        bottomBorderThickness = (int) (2 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(indicatorColor);

        selectedIndicatorThickness = (int) (8 * density);
        selectedIndicatorPaint = new Paint();

        dividerHeightRatio = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int tabCount = getChildCount();
        final float heightFloat = height;
        // The ratio is clamped to 0..1; at 0.5 and a height of 48 px, dividers are 24 px tall,
        // centred from 12 to 36.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);

        SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer : defaultColorizer;

        // With no children there is no selected tab, so only the border is drawn.
        if (tabCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int selectedLeft = selectedTitle.getLeft();
            int selectedRight = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // While scrolling toward the next tab the edges move linearly: offset 0.25 with a
            // current left of 0 and a next left of 100 gives 25. The last tab has no neighbour and
            // keeps its own edges.
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, positionOffset);
                }

                View nextTitle = getChildAt(selectedPosition + 1);
                selectedLeft = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * selectedLeft);
                selectedRight = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * selectedRight);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(selectedLeft, height - selectedIndicatorThickness,
                    selectedRight, heightFloat, selectedIndicatorPaint);
        }

        // Drawn after the bar, so the border paints over the bar's lowest pixels.
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), heightFloat, bottomBorderPaint);
        int separatorTop = (height - dividerHeightPx) / 2;
        // A divider sits at the right edge of each tab but the last, so n tabs get n-1 dividers.
        for (int i = 0; i < tabCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, dividerPaint);
        }
    }private static int blendColors(int color1, int color2, float ratio) {
        // Weights color1 by ratio and color2 by the rest on each channel: red 100 in color1, red
        // 200 in color2 and ratio 0.25 give 175. Alpha is dropped, so the result is opaque.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }
    /**
     * Keeps the low 24 RGB bits and puts alpha in the top byte, so 38 becomes 0x26 there.
     */
    public static int withAlpha(int color, byte alpha) {
        return (alpha << 24) | (color & 0x00ffffff);
    }

    public static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        public int[] dividerColors;
        public int[] indicatorColors;

        @Override
        public final int getIndicatorColor(int position) {
            // Modulo makes colours repeat, so with three colours position 4 takes index 1. The
            // arrays must be set before any lookup, and an empty one makes the modulo throw
            // ArithmeticException.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        public void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        public void setDividerColors(int... colors) {
            dividerColors = colors;
        }
    }}
