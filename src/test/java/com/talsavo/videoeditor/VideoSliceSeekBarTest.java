/*
 * Checks the slice bar's touch handling on a bar 1000 pixels wide, whose range runs from 0 to
 * 10000 with thumbs at 2000 and 8000 and a minimum gap of 1000. Each drag presses, moves and
 * releases, and the listener keeps the last range the bar reported. At this width one pixel is ten
 * value units.
 */
package com.talsavo.videoeditor;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoSliceSeekBarTest {

    @Test
    public void dragsStayWithinTheBarAndKeepTheMinimumGap() {
        VideoSliceSeekBar bar = new VideoSliceSeekBar(RuntimeEnvironment.getApplication());
        // An exact width and an unspecified height let the bar choose its own height, which layout
        // then uses.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        final int[] range = new int[2];
        bar.setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {
            @Override
            public void onRangeChanged(int left, int right) {
                range[0] = left;
                range[1] = right;
            }
        });
        bar.setMaxValue(10000);
        bar.setRightProgress(8000);
        bar.setLeftProgress(2000);
        bar.setProgressMinDiff(1000);

        // The right thumb at x=800 is dragged to x=100, a value of 1000, but the left thumb at
        // 2000 plus the 1000 gap holds it at 3000.
        drag(bar, 0.8f, 0.1f, VideoSliceSeekBar.SELECT_THUMB_RIGHT);   // the right thumb stops 1000 ms after the left one
        assertEquals(3000, range[1]);
        // A press at x=200 takes the left thumb; moving to x=-500 clamps it to 0.
        drag(bar, 0.2f, -0.5f, VideoSliceSeekBar.SELECT_THUMB_LEFT);  // the left thumb stops at 0
        assertEquals(0, range[0]);
        // The right thumb now sits at 3000, x=300, so this press takes it; moving past the end
        // clamps it to 10000.
        drag(bar, 0.3f, 1.5f, VideoSliceSeekBar.SELECT_THUMB_RIGHT);   // the nearer (right) thumb stops at the end
        assertEquals(10000, range[1]);
        assertEquals(VideoSliceSeekBar.SELECT_THUMB_NONE, bar.getSelectedThumb());
    }

    /** Presses at one fraction of the bar's width, moves to another, checks the dragged thumb and lets go. */
    private static void drag(VideoSliceSeekBar bar, float from, float to, int thumb) {
        float y = bar.getHeight() / 2f;
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from * bar.getWidth(), y, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to * bar.getWidth(), y, 0));
        // The selection is checked while the finger is still down, because the up event clears it,
        // as the last check in the test shows.
        assertEquals(thumb, bar.getSelectedThumb());
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to * bar.getWidth(), y, 0));
    }
}
