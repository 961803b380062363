/*
 * Static helpers with no state of their own. They start screens, build paths from string
 * resources, show the ffmpeg-unsupported dialog and assemble Universal Image Loader display
 * options; createOptionsBuilder's result is what buildOptions takes.
 */
package shared.common.util.launch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.talsavo.videoeditor.R;

import java.io.File;

/**
 * Small helpers shared by the screens: starting an activity with flags, building folder paths
 * from string resources and building image loader options.
 */
public class ActivityLauncher {

    public static void start(Activity activity, Class<?> target, int flags) {
        Intent intent = new Intent(activity, target);
        // setFlags replaces any flags the intent had rather than adding to them.
        intent.setFlags(flags);
        activity.startActivity(intent);
    }

    public static StringBuilder createBuilder(String start) {
        // Gives callers a builder already holding start, ready for appendFolderPath.
        return new StringBuilder(start);
    }

    /** Appends the first resource's text, the separator and the second resource's text. */
    public static void appendFolderPath(Fragment fragment, int folderRes, StringBuilder builder, String separator, int subFolderRes) {
        // With the texts "A" and "B" and the separator "/", the builder gains "A/B"; it is changed
        // in place and nothing is returned.
        builder.append(fragment.getString(folderRes));
        builder.append(separator);
        builder.append(fragment.getString(subFolderRes));
    }

    /** A tool's output folder: external storage, then MainFolderName, then the tool's folder string. */
    public static File outputFolder(Context context, int folderRes) {
        // Only the path is built here; callers create the folder, as SelectionListActivity does
        // with mkdirs.
        return new File(Environment.getExternalStorageDirectory(),
                context.getString(R.string.MainFolderName) + "/" + context.getString(folderRes));
    }

    /** Tells that ffmpeg cannot run on this device; OK closes the screen. */
    public static void showUnsupported(final Activity activity) {
        // The dialog is not cancelable, so back presses and outside taps leave it up. OK, which
        // finishes the activity, is the only way out.
        new AlertDialog.Builder(activity).setTitle(R.string.not_supported_title)
                .setMessage(R.string.not_supported).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).show();
    }

    public static DisplayImageOptions.Builder createOptionsBuilder(ImageLoaderConfiguration.Builder configBuilder) {
        return new DisplayImageOptions.Builder();
    }

    public static DisplayImageOptions buildOptions(DisplayImageOptions.Builder builder, Bitmap.Config config, int fadeMillis) {
        // Sets the decode config and a fade-in of fadeMillis, e.g. 300 ms, on the given builder,
        // then builds the options.
        return builder.bitmapConfig(config).displayer(new FadeInBitmapDisplayer(fadeMillis)).build();
    }
}
