/*
 * Plain holder for one listed video: its display title, content Uri, file path and duration text.
 */
package app.videolist;

import android.net.Uri;

public class VideoItem {
	
	public String title, path, duration;
	public Uri uri;
	
	public VideoItem(String title, Uri uri,String path,String duration) {
		this.title = title;
		this.uri = uri;
		this.path = path;
		this.duration=duration;
	}
}
