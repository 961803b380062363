/*
 * Accepts names that begin with baseName's part before the last dot and end with its extension.
 * For clip.mp4 this takes clip_crop.mp4 but rejects clip.avi.
 */
package app.crop;

import java.io.File;
import java.io.FilenameFilter;

public class CropFileNameFilter implements FilenameFilter {

    public final String baseName;

    public CropFileNameFilter(String baseName) {
        this.baseName = baseName;
    }

    @Override
    public boolean accept(File folder, String name) {
        if (name == null) return false;
        if (!name.startsWith(baseName.substring(0, baseName.lastIndexOf("."))))
            return false;
        return name.endsWith(baseName.substring(baseName.lastIndexOf(".")));
    }
}
