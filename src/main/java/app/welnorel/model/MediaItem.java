/*
 * Pairs a content URI and id with an index; -1 means unselected.
 */
package app.welnorel.model;

import android.net.Uri;

public class MediaItem {
    public Uri uri;
    public int index = -1;
    public Integer imageId;

    public MediaItem(Uri imageUri, Integer id, int index) {
        this.uri = imageUri;
        this.imageId = id;
        this.index = index;
    }
}
