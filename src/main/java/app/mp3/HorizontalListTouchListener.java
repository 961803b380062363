/*
 * Forwards every touch on the view to the list view's gesture detector and returns its result, so
 * the touch counts as consumed only when the detector handles it.
 */
package app.mp3;

import android.view.MotionEvent;
import android.view.View;

import com.talsavo.videoeditor.videotomp3.HorizontalListView;

public class HorizontalListTouchListener implements View.OnTouchListener {
    public final HorizontalListView listView;

    public HorizontalListTouchListener(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.listView.gestureDetector.onTouchEvent(motionEvent);
    }
}
