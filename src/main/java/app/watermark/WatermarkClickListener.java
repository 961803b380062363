/*
 * Click handler that passes every click, whatever the view, on to the activity's addText method.
 */
package app.watermark;

import android.view.View;

import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

public class WatermarkClickListener implements View.OnClickListener {
    public final VideoWatermarkActivity activity;

    public WatermarkClickListener(VideoWatermarkActivity videoWatermarkActivity) {
        this.activity = videoWatermarkActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.addText();
    }
}
