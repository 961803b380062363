package shared.common.util.launch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Small helpers shared by the screens: starting an activity with flags, building folder paths
 * from string resources and building image loader options.
 */
public class ActivityLauncher {

    public static void start(Activity activity, Class<?> target, int flags) {
        Intent intent = new Intent(activity, target);
        intent.setFlags(flags);
        activity.startActivity(intent);
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the first resource's text, the separator and the second resource's text. */
    public static void appendFolderPath(Fragment fragment, int folderRes, StringBuilder builder, String separator, int subFolderRes) {
        builder.append(fragment.getString(folderRes));
        builder.append(separator);
        builder.append(fragment.getString(subFolderRes));
    }

    public static DisplayImageOptions.Builder createOptionsBuilder(ImageLoaderConfiguration.Builder configBuilder) {
        return new DisplayImageOptions.Builder();
    }

    public static DisplayImageOptions buildOptions(DisplayImageOptions.Builder builder, Bitmap.Config config, int fadeMillis) {
        return builder.bitmapConfig(config).displayer(new FadeInBitmapDisplayer(fadeMillis)).build();
    }
}
