/*
 * Three scroll states: idle, touch scrolling and fling.
 */
package app.mp3;

public enum ScrollState {
    SCROLL_STATE_IDLE,
    SCROLL_STATE_TOUCH_SCROLL,
    SCROLL_STATE_FLING
}
