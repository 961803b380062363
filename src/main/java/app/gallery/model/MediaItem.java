package app.gallery.model;

import android.net.Uri;

public class MediaItem {
    public int selectionIndex=-1;
    public Uri uri;

    /**
     * A negative selectionIndex means unselected in the grid.
     */
    public MediaItem(Uri uri, Integer thumbnails, int selectionIndex) {
        this.uri = uri;
        this.selectionIndex=selectionIndex;
    }
}
