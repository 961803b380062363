package app.welnorel.model;

import android.net.Uri;

/**
 * Every field starts null, and nothing keeps uri, bucketName and bucketId consistent.
 */
public class FileInfo {
    public Uri uri;
    public String bucketName;
    public String bucketId;
}
