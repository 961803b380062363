/*
 * Application subclass with static fields for two paths and an index, shared across the process.
 */
package app.mixer.listeners;

import android.app.Application;

public class VideoEditorApplication extends Application {

    public static String outputPath;
    public static String tempPath;
    public static int index;
}
