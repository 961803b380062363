/*
 * Holds collage editing state in static fields. Every class that reads them shares one set of
 * layers, frames, stickers, selection indices and current path, and that state lasts as long as
 * the process.
 */
package app.touch;

import app.collage.model.CollageLayer;
import app.collage.model.CollageSticker;
import app.collage.frame.CollageFrame;

import com.talsavo.videoeditor.videocollage.utils.BorderFrameLayout;

import java.util.ArrayList;

public class CollageState {

    public static int selectedIndex;
    public static ArrayList<CollageLayer> layers = new ArrayList<>();
    public static ArrayList<BorderFrameLayout> frames = new ArrayList<>();
    public static ArrayList<CollageFrame> stickers = new ArrayList<>();
    public static ArrayList<CollageSticker> adStickers = new ArrayList<>();

    public static int pendingIndex;

    public static String currentPath;
}
