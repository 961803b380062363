/*
 * Groups an album's id and name with its list of media items.
 */
package app.gallery.model;

import java.util.ArrayList;

public class AlbumInfo {
    public int albumId;
    public String albumName;
    public ArrayList<MediaItem> items;
}
