/*
 * Closes the audio joiner screen from a dialog by calling finish on the activity given at
 * construction, which ends that activity's lifetime.
 */
package app.dormelia;

import android.content.DialogInterface;

import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;

/**
 * Finishes the activity on a click, whichever button was pressed.
 */
public   class DormeLiaExitDialogListener implements DialogInterface.OnClickListener{

    public final AudioJoinerActivity activity;

    public DormeLiaExitDialogListener(AudioJoinerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
