/*
 * Page listener for the watermark text pager that switches the text style panel. Page 0 hides it
 * and every other page shows it, both through TextStyle with the activity's panel and text input.
 */
package app.watermark;

import androidx.viewpager.widget.ViewPager;

import app.watermark.k.TextStyle;

import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

/**
 * Only onPageSelected(int) acts. The other two pager callbacks are left empty.
 */
public class WatermarkPageListener implements ViewPager.OnPageChangeListener {
    public final VideoWatermarkActivity activity;

    public WatermarkPageListener(VideoWatermarkActivity videoWatermarkActivity) {
        this.activity = videoWatermarkActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every page other than 0 shows the panel, so added pages need no change here.
        if (position == 0) {
            TextStyle.hidePanel(this.activity.textStylePanel, this.activity.textInput);
        } else {
            TextStyle.showPanel(this.activity.textStylePanel, this.activity.textInput);
        }
    }
}
