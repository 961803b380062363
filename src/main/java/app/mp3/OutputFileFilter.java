package app.mp3;

import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Matches a converted file by its "<ext>-" prefix and by an ending of the source name without its
 * extension plus outputExtension.
 */
public class OutputFileFilter implements FilenameFilter {

    public final String sourcePath;

    /**
     * sourcePath must contain a dot. Otherwise substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public OutputFileFilter(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    @Override
    public boolean accept(File file, String name) {
        if (name == null) {
            return false;
        }
        // For example, with source "clip.mp4" and extension "mp3", both "mp3-clip.mp3" and
        // "mp3-1-clip.mp3" are accepted.
        if (!name.startsWith(VideoConverteractivity.outputExtension + "-")) {
            return false;
        }
        // Accept "<ext>-...<source without extension>.<ext>"
        return name.endsWith(sourcePath.substring(0, sourcePath.lastIndexOf(".")) + "." + VideoConverteractivity.outputExtension);
    }
}
