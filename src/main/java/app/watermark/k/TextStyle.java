/*
 * Static style settings for the watermark text being edited, shared by every screen that reads
 * them. Two helpers swap the style panel and the soft keyboard.
 */
package app.watermark.k;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

    /** The keyboard page: hides the style panel and brings up the keyboard for the input. */
    public static void hidePanel(View panel, EditText input) {
        panel.setVisibility(View.GONE);
        // The input takes focus first, because the input method shows only for a focused view.
        input.requestFocus();
        inputMethods(input).showSoftInput(input, 0);
    }

    /** A style page: shows the style panel in the keyboard's place. */
    public static void showPanel(View panel, EditText input) {
        panel.setVisibility(View.VISIBLE);
        // The keyboard is hidden through the input's window token, so the input must be attached
        // to a window.
        inputMethods(input).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public static InputMethodManager inputMethods(EditText input) {
        return (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
