/*
 * Opens the system picker for audio on external storage when the view is clicked; the choice comes
 * back to the activity's onActivityResult with request code 1.
 */
package app.dormelia;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;

public  class DormeLiaPickClickListener implements View.OnClickListener {
    public final AudioJoinerActivity activity;

    public DormeLiaPickClickListener(AudioJoinerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(i, 1);
    }
}
