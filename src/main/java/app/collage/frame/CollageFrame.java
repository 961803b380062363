/*
 * A plain holder with one public drawable field and no behaviour.
 */
package app.collage.frame;

import android.graphics.drawable.Drawable;

/**
 * The record of a sticker on the collage, matched to its view by the drawable it shows.
 */
public class CollageFrame {
    public Drawable bitmapDrawable;
}
