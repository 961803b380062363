/*
 * Opens the store listing for whatever package is running, using the dialog's own context.
 */
package shared.tools.state;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.talsavo.videoeditor.StartActivity;

/**
 * "Update Now" on the new-version dialog: opens the app's store page.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {
    public final StartActivity.VersionCheckTask task;

    public UpdateClickListener(StartActivity.VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog passed in must be a Dialog so its context can be reached; that context also
        // supplies the package name for the page.
        Context context = ((Dialog) dialog).getContext();
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }
}
