package com.talsavo.videoeditor.videowatermark.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A view over the video preview that shows one bitmap.
 */
public class StickerView extends ImageView {

    public interface StickerListener {
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
