// Stand-in for zcw's ToggleButton (com.zcw.togglebutton): a view that toggleOn turns on (its activated state).
package com.zcw.togglebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggleOn() {
        // Calls no toggle listener, unlike the library.
        setActivated(true);
    }
}
