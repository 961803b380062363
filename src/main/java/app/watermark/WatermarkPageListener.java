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
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 hides the text style panel. Every other page shows it, passing textInput along.
        if (i == 0) {
            TextStyle.hidePanel(this.activity.textStylePanel, this.activity.textInput);
        } else {
            TextStyle.showPanel(this.activity.textStylePanel, this.activity.textInput);
        }
    }
}
