/*
 * Turns the spinner's selected label into the audio compressor activity's bitrate field, which the
 * activity reads when it builds its compression command.
 */
package app.velvara;

import android.view.View;
import android.widget.AdapterView;

import com.talsavo.videoeditor.velvara.AudioCompressorActivity;

public  class VelvaRaBitrateListener  implements AdapterView.OnItemSelectedListener
{
    public final AudioCompressorActivity activity;
    public VelvaRaBitrateListener(AudioCompressorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
    {
        // Labels are matched as exact text, so "256 K/Bit" sets 256; an unknown label, or
        // onNothingSelected, leaves the earlier bitrate untouched.
        if (parent.getItemAtPosition(pos).toString().equals("64 K/Bit")){
            activity.bitrate=64;
        }else  if (parent.getItemAtPosition(pos).toString().equals("128 K/Bit")){
            activity.bitrate=128;
        }else  if (parent.getItemAtPosition(pos).toString().equals("256 K/Bit")){
            activity.bitrate=256;
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
