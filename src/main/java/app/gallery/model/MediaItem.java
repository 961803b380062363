package app.gallery.model;

import android.net.Uri;

public class MediaItem {
    public int selectionIndex=-1;
    public Uri uri;

    /**
     * amount seeds selectionIndex. A negative value means unselected in the grid.
     */
    public MediaItem(Uri uri, Integer thumbnails, int amount) {
        this.uri = uri;
        selectionIndex=amount;
    }
}
