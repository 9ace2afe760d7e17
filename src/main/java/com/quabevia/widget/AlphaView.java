/*
 * Draws 27 equal-height letter cells from top to bottom and maps each touch's y position to the
 * cell under it.
 */
package com.quabevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的字母索引条（A-Z、#）：告诉监听者手指下的字母，以及触摸的开始和结束。
 */
public class AlphaView extends View {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AlphaChangeListener listener;

    public AlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnAlphaChangeListener(AlphaChangeListener alphaChangeListener) {
        listener = alphaChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice of the height; the text is 80% of a cell high, and its
        // baseline sits 80% of the way down the cell.
        float cell = (float) getHeight() / LETTERS.length();
        paint.setTextSize(cell * 0.8f);
        for (int i = 0; i < LETTERS.length(); i++) {
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches are still consumed, so they never pass to views underneath.
        if (listener == null) {
            return true;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            listener.onTouchChanged(true);
        }
        // Down reports the touch start and then a letter in the same event; up and cancel report
        // only the end, with no letter.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onTouchChanged(false);
        } else {
            // Example: a height of 540 gives 20px cells, so y 45 gives index 2, 'C'. Dragging past
            // either edge clamps to 'A' or '#', and max(…, 1) avoids dividing by zero before
            // layout.
            int index = (int) (event.getY() * LETTERS.length() / Math.max(getHeight(), 1));
            listener.onAlphaChanged(LETTERS.charAt(Math.max(0, Math.min(index, LETTERS.length() - 1))));
        }
        return true;
    }
}
