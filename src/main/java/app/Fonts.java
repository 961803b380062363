/*
 * One app-wide typeface for watermark text, starting as the platform default.
 */
package app;

import android.graphics.Typeface;

/**
 * The typeface chosen for the watermark text.
 */
public class Fonts {
    public static Typeface typeface = Typeface.DEFAULT;
}
