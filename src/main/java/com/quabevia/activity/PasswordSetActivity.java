/*
 * Lets the user change the login password. onCreate wires three password fields, their clear
 * buttons and one visibility checkbox. onClick validates the input in a fixed order and sends an
 * asynchronous change_pwd request with both passwords passed through CryptoUtils.rc4Encrypt.
 * handleResponse receives the JSON reply, and on code 0 it saves the confirm field's current text
 * in AppPreferences and closes the screen. The three EditText fields are the state that both
 * handlers share; they are read again when the reply arrives, not copied when the request is sent.
 */
package com.quabevia.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;

import com.quabevia.R;
import com.quabevia.data.AppPreferences;
import com.quabevia.net.ApiClient;
import com.quabevia.net.CryptoUtils;

import org.json.JSONObject;

public class PasswordSetActivity extends BaseActivity {

    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    View oldPasswordClear;
    View newPasswordClear;
    View confirmPasswordClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_set);
        setupTitleBar(R.string.password_set, R.drawable.ic_actionbar_back, this);

        // The three included blocks reuse the same inner ids, password and clear, so each lookup
        // first finds its container. A plain findViewById(R.id.password) would return only the
        // first match.
        oldPasswordEdit = (EditText)findViewById(R.id.oldPassword).findViewById(R.id.password);
        oldPasswordClear = findViewById(R.id.oldPassword).findViewById(R.id.clear);
        newPasswordEdit = (EditText)findViewById(R.id.newPassword).findViewById(R.id.password);
        newPasswordClear = findViewById(R.id.newPassword).findViewById(R.id.clear);
        confirmPasswordEdit = (EditText)findViewById(R.id.rePassword).findViewById(R.id.password);
        confirmPasswordClear = findViewById(R.id.rePassword).findViewById(R.id.clear);
        // 设置InputType
        oldPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        
        // 设置密码提示文字
        newPasswordEdit.setHint(R.string.password_format_hint);
        // 添加文本框监听事件
        oldPasswordEdit.addTextChangedListener(new PasswordClearButtonWatcher(this, oldPasswordEdit));
        newPasswordEdit.addTextChangedListener(new PasswordClearButtonWatcher(this, newPasswordEdit));
        confirmPasswordEdit.addTextChangedListener(new PasswordClearButtonWatcher(this, confirmPasswordEdit));
        
        // One listener instance serves all three clear buttons, so it receives the clicked view to
        // work with.
        oldPasswordClear.setOnClickListener(clearListener);
        newPasswordClear.setOnClickListener(clearListener);
        confirmPasswordClear.setOnClickListener(clearListener);
        
        // 设置确定监听事件
        findViewById(R.id.btn_set).setOnClickListener(this);

        // The checkbox is final so the anonymous listeners below can capture it. Tapping the
        // surrounding zone only flips the checkbox, and the checked-change listener then does the
        // switching.
        final CheckBox visibilityToggle = (CheckBox)findViewById(R.id.check);
        // 密码明文显示切换事件
        findViewById(R.id.show_password_zone).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                visibilityToggle.setChecked(!visibilityToggle.isChecked());
            }
        });
        visibilityToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each field's selection is saved before setInputType and restored after it, so
                // the cursor stays where the user left it. TYPE_CLASS_TEXT is ORed in because a
                // variation alone does not name a text class.
                int type = isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_TEXT_VARIATION_PASSWORD;
                int selectionStart = oldPasswordEdit.getSelectionStart();
                int selectionEnd = oldPasswordEdit.getSelectionEnd();
                oldPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | type);
                oldPasswordEdit.setSelection(selectionStart, selectionEnd);
                selectionStart = newPasswordEdit.getSelectionStart();
                selectionEnd = newPasswordEdit.getSelectionEnd();
                newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | type);
                newPasswordEdit.setSelection(selectionStart, selectionEnd);
                selectionStart = confirmPasswordEdit.getSelectionStart();
                selectionEnd = confirmPasswordEdit.getSelectionEnd();
                confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | type);
                confirmPasswordEdit.setSelection(selectionStart, selectionEnd);
            }
        });
    }
    
    /** 清除按钮事件监听 **/
    OnClickListener clearListener = new PasswordSetClearListener(this);
    
    /**
     * The back icon closes the screen. For the confirm button, the checks run in order and stop at
     * the first failure, focusing that field. Example: "abc12" fails the length check (5 < 6)
     * before the character rule is tested, while "abc_123" passes the length check but fails
     * [a-zA-Z0-9]+.
     */
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivLeftIcon:
			finish();
			break;

		case R.id.btn_set:
			String oldPassword = oldPasswordEdit.getText().toString();
			String confirmPassword = confirmPasswordEdit.getText().toString();
			String newPassword = newPasswordEdit.getText().toString();
			if (oldPasswordEdit.length()==0) {
	        	showToast("");
	        	oldPasswordEdit.requestFocus();
	        }
	        else if (newPasswordEdit.length()==0) {
	            showToast("");
	            newPasswordEdit.requestFocus();
	        }
	        else if (newPasswordEdit.length()<6) {
	            showToast("");
	            newPasswordEdit.requestFocus();
	        }
	        else if (!newPassword.matches("[a-zA-Z0-9]+")){
	            showToast("密码只能包含字母数字");
	            newPasswordEdit.requestFocus();
	        }
	        else if (!confirmPassword.equals(newPassword)) {
	            showToast("确认密码与新密码不一致");
	            confirmPasswordEdit.requestFocus();
	        } else {
	        	// The confirm value is sent as new_pwd; by the equality check above it matches the
	        	// new password. Both values are encrypted with the shared ApiClient.secretKey
	        	// before being added to the user parameters.
	        	ContentValues params = ApiClient.userParams();
	        	params.put("new_pwd", CryptoUtils.rc4Encrypt(confirmPassword, ApiClient.secretKey));
	        	params.put("old_pwd", CryptoUtils.rc4Encrypt(oldPassword, ApiClient.secretKey));
	        	requestAsync("change_pwd", params, "passwordset", "normal", false);
	        }
			break;
		}
		
	}

	/**
	 * errorMessage starts empty and is shown only when it is non-null, so a reply whose msg is
	 * null shows no toast. On code 0 the screen finishes, but msg is still toasted. code must come
	 * back as Integer 0, so a string "0" does not match. A missing code throws into the catch,
	 * which shows the empty message.
	 */
	@Override
	protected final void handleResponse(JSONObject response) {
		String errorMessage = "";
		if (response!=null) {
			try {
				String toast = response.isNull("msg") ? null : response.getString("msg");
				if (response.get("code").equals(0)) {
					
					// This reads the confirm field when the reply arrives, not a value captured
					// when the request was sent.
					AppPreferences.getInstance().setPassword(confirmPasswordEdit.getText().toString());
					finish();
				}
				errorMessage = toast;
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = "";
			}
		} else {
			errorMessage = "";
		}

		if (errorMessage!=null) {
			showToast(errorMessage);
		}
	}
}
