/*
 * Sticker list entry: a path plus a flag saying whether it comes from assets.
 */
package app.watermark;

public class WatermarkItem {
    public boolean fromAssets;
    public String path;

    public WatermarkItem(String path, boolean fromAssets) {
        this.path = path;
        this.fromAssets = fromAssets;
    }
}
