package app.welnorel.model;

import android.net.Uri;

/**
 * Every field starts null, and nothing keeps uri, path and name consistent.
 */
public class FileInfo {
    public Uri uri;
    public String path;
    public String name;
}
