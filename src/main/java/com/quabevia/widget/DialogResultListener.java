/*
 * Receives the button result of a MessageDialog after the dialog has already been dismissed.
 */
package com.quabevia.widget;

public interface DialogResultListener {
    // which: 1, 2, ... for the buttons in order, 0 for the cancel button
    void onDialogResult(MessageDialog dialog, int which);
}
