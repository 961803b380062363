package com.talsavo.videoeditor.videotomp3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.HorizontalScrollView;

/**
 * A horizontal list of adapter rows.
 */
public class HorizontalListView extends HorizontalScrollView {
    public GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
