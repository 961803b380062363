package app.calsarel.listeners;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The pattern must contain a '.'; otherwise lastIndexOf gives -1 and substring throws.
 */
public class PrefixSuffixFilter implements FilenameFilter {

    public final String pattern;

    public PrefixSuffixFilter(String pat) {
        pattern = pat;
    }

    // Accepts names that start with the pattern's base name and end with its extension
    @Override
    public boolean accept(File dir, String name) {

        if (name == null) return false;

        if (!name.startsWith(pattern.substring(0, pattern.lastIndexOf(".")))) {
            return false;
        }

        // With pattern "clip.mp4", "clip_2.mp4" is accepted and "clip.mkv" is rejected.
        return name.endsWith(pattern.substring(pattern.lastIndexOf(".")));
    }
}
