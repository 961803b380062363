/*
 * Groups an album's id and name with its media items.
 */
package app.welnorel.model;

import java.util.ArrayList;

public class Album {
    public int albumId;
    public String albumName;
    public ArrayList<MediaItem> items;
}
