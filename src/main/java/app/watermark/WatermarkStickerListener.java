/*
 * Sticker view listener bound to the watermark activity. It defines no methods beyond its
 * constructor and keeps only the activity reference.
 */
package app.watermark;

import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;
import com.talsavo.videoeditor.videowatermark.addtext.StickerView;

public class WatermarkStickerListener implements StickerView.StickerListener {
    public final VideoWatermarkActivity activity;

    public WatermarkStickerListener(VideoWatermarkActivity videoWatermarkActivity) {
        this.activity = videoWatermarkActivity;
    }
}
