/*
 * A sideways-scrolling row of views built from a ListAdapter, with taps mapped to rows. setAdapter
 * stores the adapter, and fill rebuilds every row from it, both at once and on each data change.
 * The gesture detector turns a single tap into an onItemClick call for the row under it.
 */
package com.talsavo.videoeditor.videotomp3;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.mp3.HorizontalListTouchListener;

/**
 * A horizontal list of adapter rows. Every touch goes through gestureDetector
 * (HorizontalListTouchListener); a tap on a row reports it to onItemClickListener, and the scroll
 * view still gets the touch, so the rows scroll sideways.
 */
public class HorizontalListView extends HorizontalScrollView {
    public GestureDetector gestureDetector;
    public LinearLayout rows;
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        addView(rows);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Adds the scroll offset to turn the tap into a position within rows: a tap at 50
                // px after scrolling 300 px lands at 350 and hits a row spanning 320 to 400.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    if (x >= rows.getChildAt(i).getLeft() && x < rows.getChildAt(i).getRight()) {
                        // No AdapterView exists here, so parent is null and the id equals the
                        // position.
                        onItemClickListener.onItemClick(null, rows.getChildAt(i), i, i);
                    }
                }
                // Returning false leaves the tap unconsumed by the detector.
                return false;
            }
        });
        setOnTouchListener(new HorizontalListTouchListener(this));
    }

    /** Shows the adapter's rows, and shows them again whenever the adapter reports a change. */
    public void setAdapter(ListAdapter listAdapter) {
        adapter = listAdapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                fill();
            }
        });
        fill();
    }

    public void fill() {
        // Every change rebuilds all rows from scratch, passing no view to reuse.
        rows.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.addView(adapter.getView(i, null, rows));
        }
    }
}
