/*
 * Static fields shared app-wide: loaded albums, current album index, chosen file paths and screen
 * width, read directly by PhotoGridAdapter.
 */
package app.gallery.state;

import app.gallery.model.AlbumInfo;

import java.util.ArrayList;

public class SelectionState {

    public static int currentAlbum = 0;
    public static ArrayList<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    public static ArrayList<String> selectedPaths = new ArrayList<String>();
    public static int screenWidth = 0;
}
