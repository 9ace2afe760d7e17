/*
 * TextView that colours the first occurrence of a key in its text and shows plain text when the
 * key is absent.
 */
package com.quabevia.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 搜索结果里把匹配部分标成彩色的文本。
 */
public class ColorTextView extends TextView {

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 不区分大小写地标出 key
    public void highlight(String text, String key) {
        // Upper-casing both sides keeps the lengths equal for ordinary letters, so the index found
        // maps back onto the original text.
        show(text, key == null ? -1 : text.toUpperCase().indexOf(key.toUpperCase()), key);
    }

    // 只标出与 key 完全一样的部分
    public void highlightExact(String text, String key) {
        show(text, key == null ? -1 : text.indexOf(key), key);
    }

    private void show(String text, int start, String key) {
        // A null key gives start -1 and returns here before key.length() is read; an empty key
        // also shows plain text.
        if (start < 0 || key.length() == 0) {
            setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        // Only the first match is coloured, spanning key.length() characters from start.
        span.setSpan(new ForegroundColorSpan(Color.rgb(0xE0, 0x40, 0x10)), start, start + key.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(span);
    }
}
