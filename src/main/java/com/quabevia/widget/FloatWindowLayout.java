/*
 * Layout placed through a WindowManager with the given parameters; dragging moves it by changing
 * those same parameters and pushing them back.
 */
package com.quabevia.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 通话悬浮条：手指拖动时随之移动。
 */
public class FloatWindowLayout extends LinearLayout {

    private final WindowManager.LayoutParams params;
    private float touchX;
    private float touchY;
    private int startX;
    private int startY;

    public FloatWindowLayout(Context context, WindowManager.LayoutParams layoutParams) {
        super(context);
        params = layoutParams;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getRawX();
            touchY = event.getRawY();
            // The window position and the finger position are captured at touch-down, so each move
            // is computed from the start rather than accumulated.
            startX = params.x;
            startY = params.y;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: with the window at x 100 and the finger pressed at raw x 300, moving the
            // finger to 340 sets x to 140.
            params.x = startX + (int) (event.getRawX() - touchX);
            params.y = startY + (int) (event.getRawY() - touchY);
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
        }
        // Returning true for down keeps the move events of the gesture coming here.
        return true;
    }
}
