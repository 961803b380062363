package app.velvara;

import android.content.DialogInterface;

import com.talsavo.videoeditor.velvara.AudioCompressorActivity;

/**
 * Finishes the compressor activity on a click, whichever button was pressed.
 */
public  class VelvaRaExitDialogListener implements DialogInterface.OnClickListener{
    public final AudioCompressorActivity activity;

    public VelvaRaExitDialogListener(AudioCompressorActivity audioCompressorActivity)
    {
        this.activity = audioCompressorActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
