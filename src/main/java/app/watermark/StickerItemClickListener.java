package app.watermark;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

import java.io.InputStream;

/**
 * On tap, loads the chosen sticker's bitmap into the activity.
 */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoWatermarkActivity activity;

    public StickerItemClickListener(VideoWatermarkActivity videoWatermarkActivity) {
        this.activity = videoWatermarkActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        WatermarkItem watermarkItem = this.activity.stickerItems.get(position);
        this.activity.stickerAdapter.notifyDataSetChanged();
        if (watermarkItem.fromAssets) {
            try {
                // assetNames is indexed by the same position as stickerItems, so both must keep
                // the same order.
                InputStream sticker = this.activity.getAssets().open(this.activity.assetNames[position]);
                this.activity.stickerBitmap = BitmapFactory.decodeStream(sticker);
                sticker.close();
                this.activity.stickerPanel.setVisibility(View.GONE);
                Log.e("sticker", "" + 0);
            } catch (Exception unused) {
                // Fall back to decoding the item path as a local file
                // decodeFile returns null when the file can't be decoded, which leaves
                // stickerBitmap null.
                this.activity.stickerBitmap = BitmapFactory.decodeFile(watermarkItem.path.replace("file://", ""));
            }
            // RESULT_OK is set only for asset items. Other items only refresh the list.
            this.activity.setResult(Activity.RESULT_OK);
        }
    }
}
