package app.collage.model;

/**
 * A sticker placed on the collage.
 */
public class CollageSticker {
}
