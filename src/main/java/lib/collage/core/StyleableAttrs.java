/*
 * Holds attribute arrays for the collage views; SingleFingerView's array is empty.
 */
package lib.collage.core;

/**
 * Attribute sets read by the collage views.
 */
public class StyleableAttrs {
    public static final int[] SingleFingerView = {};
}
