/*
 * Click handler that opens the text options panel and restyles the text input from the shared
 * TextStyle state. It sets a white hint, a black shadow, the cursor at the end and the shared
 * typeface, then a background chosen by hasBackground and backgroundType, with alpha taken from
 * opacity. The toggle call must come before the background check, because the check reads the flag
 * the toggle may set.
 */
package app.watermark;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;

import app.Fonts;
import app.watermark.k.TextStyle;

import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;
import com.zcw.togglebutton.ToggleButton;

public class TextStyleClickListener implements View.OnClickListener {
    public final VideoWatermarkActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.textOptionsPanel.setVisibility(View.VISIBLE);
        EditText editText = this.activity.textInput;
        // hasBackground is forced false here. So the colour and bitmap branches below run only if
        // toggleButton.toggleOn() sets it again.
        TextStyle.hasBackground = false;
        ToggleButton toggleButton = TextStyle.activeToggle;
        if (toggleButton != null) {
            try {
                toggleButton.toggleOn();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editText.setHintTextColor(Color.WHITE);
        editText.setShadowLayer(8.0f, 6.0f, 6.0f, Color.BLACK);
        editText.setSelection(editText.length());
        editText.setTypeface(Fonts.typeface);
        if (!TextStyle.hasBackground) {
            editText.setBackgroundColor(Color.TRANSPARENT);
        } else if (TextStyle.backgroundType == 0) {
            editText.setBackgroundColor(TextStyle.backgroundValue);
        } else {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(BitmapFactory.decodeResource(this.activity.getResources(), TextStyle.backgroundValue));
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            editText.setBackgroundDrawable(bitmapDrawable);
        }
        // opacity is a percentage. For example, 50 gives round(0.5 × 255) = 128. Every branch
        // above sets a background, so getBackground() returns the drawable just set.
        editText.getBackground().setAlpha(Math.round((TextStyle.opacity / 100.0f) * 255.0f));
    }

    public TextStyleClickListener(VideoWatermarkActivity videoWatermarkActivity) {
        this.activity = videoWatermarkActivity;
    }
}
