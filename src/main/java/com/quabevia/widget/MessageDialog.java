/*
 * Dialog with a fixed frame whose title, message, button bar and cancel button are looked up once
 * in the constructor. Buttons made by setButtons carry their 1-based position as a tag, and the
 * cancel button carries 0. A click dismisses the dialog and then passes that tag to the listener.
 */
package com.quabevia.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabevia.R;

/**
 * 应用自己的提示框：标题、内容或自定义布局、按钮（1、2……）和可选的取消按钮（0）。按下任一按钮即关闭并通知监听者。
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttonBar;
    private final Button cancelButton;
    private DialogResultListener listener;

    public MessageDialog(Context context) {
        super(context, R.style.custom_dialog);
        // super is called directly because the override below inflates into dialog_content, which
        // does not exist until this frame is set.
        super.setContentView(R.layout.dialog_base);
        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_msg);
        buttonBar = (LinearLayout) findViewById(R.id.dialog_bottom);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        // Tag 0 marks cancel; onClick reads every tag back as an Integer.
        cancelButton.setTag(0);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setMessage(int messageId) {
        messageView.setText(messageId);
    }

    // 自定义内容放在标题和按钮之间
    @Override
    public void setContentView(int layoutResID) {
        // The inflated layout is attached to dialog_content, so each call adds another layout
        // rather than replacing the last.
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.dialog_content));
    }

    /**
     * Resolves the string ids and delegates, so both forms produce the same tags.
     */
    public void setButtons(int[] textIds) {
        String[] texts = new String[textIds.length];
        for (int i = 0; i < textIds.length; i++) {
            texts[i] = getContext().getString(textIds[i]);
        }
        setButtons(texts);
    }

    public void setButtons(String[] texts) {
        // Replaces any earlier buttons; zero width with weight 1 gives every button an equal share
        // of the bar.
        buttonBar.removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            Button button = new Button(getContext());
            button.setText(texts[i]);
            // The first text maps to result 1, the second to 2, and so on.
            button.setTag(i + 1);
            button.setOnClickListener(this);
            buttonBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setCancelButton(int textId) {
        cancelButton.setText(textId);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setupAlertStyle() {
        titleView.setTextColor(Color.RED);
    }

    public void setOnButtonClickListener(DialogResultListener resultListener) {
        listener = resultListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, so the listener may show another dialog; with no
        // listener, the click still dismisses.
        dismiss();
        if (listener != null) {
            listener.onDialogResult(this, (Integer) v.getTag());
        }
    }
}
