/*
 * Accepts file names that start with the static outputFormat plus a dash and end with baseName
 * retyped to that format.
 */
package app.convert;

import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;

import java.io.File;
import java.io.FilenameFilter;

public final class VideoConverterFileFilter implements FilenameFilter {

    public final String baseName;

    public VideoConverterFileFilter(String baseName) {
        this.baseName = baseName;
    }

    @Override
    public boolean accept(File folder, String name) {
        if (name == null) {
            return false;
        }
        if (!name.startsWith(VideoConverteractivity.outputFormat + "-")) {
            return false;
        }

        String convertedFileName = baseName;
        // baseName must contain a dot. For example, outputFormat mp4 and baseName clip.avi give
        // clip.mp4, so mp4-2-clip.mp4 passes.
        convertedFileName = convertedFileName.substring(0, convertedFileName.lastIndexOf("."));
        convertedFileName += "." + VideoConverteractivity.outputFormat;

        return name.endsWith(convertedFileName);
    }
}
