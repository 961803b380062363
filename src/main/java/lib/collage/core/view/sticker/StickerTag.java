/*
 * A plain holder with one public field that other code sets and reads.
 */
package lib.collage.core.view.sticker;

import android.graphics.drawable.Drawable;

/**
 * Tag of a sticker view: the drawable it shows.
 */
public class StickerTag {
    public Drawable bitmapDrawable;
}
