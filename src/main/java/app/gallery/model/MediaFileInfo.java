/*
 * Holds one media file's name, file path and content Uri together.
 */
package app.gallery.model;

import android.net.Uri;

public class MediaFileInfo {
    public String name;
    public String path;
    public Uri fileUri;
}
