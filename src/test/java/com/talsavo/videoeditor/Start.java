/*
 * Builds the start screen under Robolectric with storage already granted, prints the label of
 * every button in its view tree, then draws the whole window into a bitmap and writes it out as a
 * PNG. The tall screen set in Config lets the full list of tool buttons be laid out and appear in
 * the picture, and native graphics mode lets the draw produce real pixels.
 */
package com.talsavo.videoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the program on its host: opens the dashboard under Robolectric, lists its tools and
 * saves a picture of the screen to target/start.png. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
public class Start {

    @Test
    public void start() throws IOException {
        TestMedia.grantStorage();
        // visible() attaches the window so the decor view is measured and laid out; without it
        // getWidth and getHeight would be zero and createBitmap would throw.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Dashboard shown; picture in target/start.png");
    }

    /**
     * Depth-first walk: a button is printed and not descended into, a view group recurses over its
     * children in order, and any other view is skipped.
     */
    private static void print(View view) {
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
