package app.velvara;

import android.content.DialogInterface;

import com.talsavo.videoeditor.velvara.AudioCompressorActivity;

/**
 * Finishes the compressor activity on a click, whatever button arg1 reports.
 */
public  class VelvaRaExitDialogListener implements DialogInterface.OnClickListener{
    public final AudioCompressorActivity activity;

    public VelvaRaExitDialogListener(AudioCompressorActivity audioCompressorActivity)
    {
        this.activity = audioCompressorActivity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.finish();
    }
}
