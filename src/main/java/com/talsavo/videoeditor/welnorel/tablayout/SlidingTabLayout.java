/*
 * Builds one equal-width, clickable title per pager page inside a horizontal scroll view. It also
 * forwards the pager's scroll position to SlidingTabStrip, which redraws from selectedPosition and
 * positionOffset.
 */
package com.talsavo.videoeditor.welnorel.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.gallery.album.SlidingTabStrip;

/**
 * The tab strip above a ViewPager: one title per page, the same width each; a tap shows that
 * page, and SlidingTabStrip draws the indicator as the pager scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    public final SlidingTabStrip tabStrip;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the strip to the full width when the tabs fit, so the weight-1
        // tabs split that width evenly.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Call this after the pager has its adapter, and only once per pager: each call adds another
     * set of tabs and another listener.
     */
    public void setViewPager(final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        // 16 dp converted to pixels, e.g. 32 px at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // A final copy of i, because each tab's click listener needs its own position.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scrolling halfway from the first page to the second gives position 0 and offset
                // 0.5, which the strip draws from.
                tabStrip.selectedPosition = position;
                tabStrip.positionOffset = positionOffset;
                tabStrip.invalidate();
            }
        });
    }
}
