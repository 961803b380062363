package app.watermark.k;

import android.view.View;
import android.widget.EditText;

import com.zcw.togglebutton.ToggleButton;

/**
 * Style of the watermark text being edited.
 */
public class TextStyle {
    public static boolean hasBackground;
    public static ToggleButton activeToggle;
    /** 0: backgroundValue is a colour; otherwise it is a drawable resource tiled behind the text. */
    public static int backgroundType;
    public static int backgroundValue;
    /** 0 to 100. */
    public static int opacity = 100;

    public static void hidePanel(View panel, EditText input) {
        panel.setVisibility(View.GONE);
    }

    public static void showPanel(View panel, EditText input) {
        panel.setVisibility(View.VISIBLE);
    }
}
