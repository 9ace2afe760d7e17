/*
 * Callbacks from AlphaView: the letter under the finger, and the start and end of a touch.
 */
package com.quabevia.widget;

public interface AlphaChangeListener {
    void onAlphaChanged(char letter);

    void onTouchChanged(boolean touching);
}
