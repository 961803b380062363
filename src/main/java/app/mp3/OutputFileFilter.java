/*
 * Filename filter that keeps the output files made from one source: a name must start with the
 * output extension and a dash, and end with the source's base name plus that extension.
 */
package app.mp3;

import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;

import java.io.File;
import java.io.FilenameFilter;

public class OutputFileFilter implements FilenameFilter {

    public final String sourceName;

    /**
     * sourceName must contain a dot. Otherwise substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public OutputFileFilter(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public boolean accept(File file, String name) {
        if (name == null) {
            return false;
        }
        // For example, with extension mp3 and source clip.mp4, mp3-1-clip.mp3 passes.
        if (!name.startsWith(VideoConverteractivity.outputExtension + "-")) {
            return false;
        }
        // Accept "<ext>-...<source without extension>.<ext>"
        return name.endsWith(sourceName.substring(0, sourceName.lastIndexOf(".")) + "." + VideoConverteractivity.outputExtension);
    }
}
