package app.dormelia;

import android.content.DialogInterface;

import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;

/**
 * Finishes the activity on a click, whatever button arg1 reports.
 */
public   class DormeLiaExitDialogListener implements DialogInterface.OnClickListener{

    public final AudioJoinerActivity activity;

    public DormeLiaExitDialogListener(AudioJoinerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.finish();
    }
}
