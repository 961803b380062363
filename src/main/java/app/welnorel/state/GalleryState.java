/*
 * Static lists and sizes with no behaviour; every screen that touches them sees and changes the
 * same instances for the life of the process.
 */
package app.welnorel.state;

import app.welnorel.model.Album;

import java.util.ArrayList;

/**
 * Shared state of the photo picker: the image albums read from MediaStore, the chosen photos'
 * paths and the screen size the grids are laid out for.
 */
public class GalleryState {
    public static ArrayList<Album> albums = new ArrayList<>();
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    public static int screenWidth;
    public static int screenHeight;
}
