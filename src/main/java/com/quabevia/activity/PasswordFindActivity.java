/*
 * Resets a forgotten password with two requests that share one handleResponse. Send code validates
 * the phone and account and sends "reset_code". On success the button is disabled, phone and
 * account are locked, and VerifyCodeCountdown is posted on PasswordFindHandler after one second.
 * Submit validates all four inputs and sends "reset_submit" with the new password RC4-encrypted
 * under ApiClient.secretKey. On success it saves the new password and closes the screen. Whether
 * the send-code button is still enabled decides which of the two replies is being handled.
 */
package com.quabevia.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quabevia.data.AppPreferences;
import com.quabevia.net.ApiClient;
import com.quabevia.net.CryptoUtils;
import com.quabevia.util.PhoneUtil;

import org.json.JSONObject;

public class PasswordFindActivity extends BaseHostActivity {
	
	/**
	 * Its enabled state doubles as the flag that routes replies in handleResponse.
	 */
	TextView sendCodeButton;
	String phone;
	EditText phoneEdit;
	private EditText userIdEdit;
	private EditText newPasswordEdit;
	private EditText codeEdit;
	EditText extraEdit;
	String formattedPhone = "non";
	String formattedExtra = "non";
	Handler countdownHandler = new PasswordFindHandler(this);
	int countdownSeconds = 59;
	private Runnable countdownTask = new VerifyCodeCountdown(this);
	
	@Override
	protected final void handleResponse(JSONObject response)	{
		String errorMessage = null;
		
		// While the send-code button is enabled, the response belongs to the code request
		if (this.sendCodeButton.isEnabled())	{
			// A null reply throws at isNull and is caught, so it shows the connection-failure
			// message like any parse error.
			try {
				if (!response.isNull("msg"))	{
					errorMessage = response.getString("msg");
				}	
				
				// Same bracket rewrite as on login: "ab [cd]" becomes "ab点击下面[自动配置]", keeping the
				// closing bracket.
				if (errorMessage != null && errorMessage.indexOf("[") > 0 && errorMessage.lastIndexOf("]") > errorMessage.indexOf("[")) {
					errorMessage = errorMessage.replace(errorMessage.substring(errorMessage.indexOf("[") - 1, errorMessage.lastIndexOf("]")), "点击下面[自动配置");
				}
				
				if (response.get("code").equals(0)) {
				    // Disabling the button blocks repeat code requests and sends every later reply
				    // to the submit branch.
				    this.sendCodeButton.setEnabled(false);
					this.sendCodeButton.setText("获取成功");
					this.phoneEdit.setEnabled(false);
					this.userIdEdit.setEnabled(false);
					this.countdownHandler.postDelayed(this.countdownTask, 1000);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				errorMessage = "网络连接失败";
			}
			
			if (errorMessage != null)	{
				if (errorMessage.indexOf("[") != -1) {
					this.showAlert("系统提示", errorMessage);
				} else {
					this.showToast(errorMessage);
				}
			}
		}	else	{
			// Reached while the button is disabled, which in this file happens only after a
			// successful code request.
			try {
				if (!response.isNull("msg"))	{
					errorMessage = response.getString("msg");
				}	
				
				if (errorMessage != null && errorMessage.indexOf("[") > 0 && errorMessage.lastIndexOf("]") > errorMessage.indexOf("[")) {
					errorMessage = errorMessage.replace(errorMessage.substring(errorMessage.indexOf("[") - 1, errorMessage.lastIndexOf("]")), "点击下面[自动配置");
				}
				
				if (response.get("code").equals(0)) {
			    	// The typed plaintext is saved locally, while the server received the
			    	// encrypted form.
			    	AppPreferences.getInstance().setPassword(this.newPasswordEdit.getText().toString());
			    	this.finish();
				}
				
			} catch (Exception exception) {
				exception.printStackTrace();
				errorMessage = "网络连接失败";
			}
			
			if (errorMessage != null)	{
				if (errorMessage.indexOf("[") != -1) {
					this.showAlert("系统提示", errorMessage);
				} else {
					this.showToast(errorMessage);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		String phoneString;
		String uid;
		String newPwd;
		String code;
		ContentValues parameters;

		switch (view.getId()) {
		case R.id.ivLeftIcon:
			finish();
			return;
		case R.id.sendCode:
			phoneString = PhoneUtil.toMobileNumber(this.phone);
			if (phoneString == null)	{
				this.showToast(R.string.invalid_phone);
				return;
			}	
			if (this.userIdEdit.length() == 0)	{	
				this.showToast(R.string.invalid_account);
				return;
			}
			uid = this.userIdEdit.getText().toString();
			// The code request starts from commonParams, while the submit starts from userParams;
			// both then add uid and phone.
			parameters = ApiClient.commonParams();
			parameters.put("uid", uid);
			parameters.put("phone", this.phone);
			this.requestAsync("reset_code", parameters, "passwordfind", "find_code", false);
			return;
					
		case R.id.resetSubmit: 
			phoneString = PhoneUtil.toMobileNumber(this.phone);
			if (phoneString == null)	{
				this.showToast(R.string.invalid_phone);
				return;
			}	
			if (this.userIdEdit.length() == 0)	{
				this.showToast(R.string.invalid_account);
				return;
			}
			if (this.newPasswordEdit.length() == 0)	{
				this.showToast(R.string.invalid_password);
				return;
			}	
			// Check order: 0 characters gives invalid_password, 1 to 5 gives
			// invalid_password_short, and only then must the code be non-empty.
			if (this.newPasswordEdit.length() < 6)	{
				this.showToast(R.string.invalid_password_short);
				return;
			}	
			if (this.codeEdit.length() == 0)	{
				this.showToast(R.string.invalid_code);
				return;
			}
			uid = this.userIdEdit.getText().toString();
			newPwd = this.newPasswordEdit.getText().toString();
			code = this.codeEdit.getText().toString();
			parameters = ApiClient.userParams();
			parameters.put("uid", uid);
			parameters.put("phone", this.phone);
			parameters.put("new_pwd", CryptoUtils.rc4Encrypt(newPwd, ApiClient.secretKey));
			parameters.put("code", code);
			this.requestAsync("reset_submit", parameters, "passwordfind", "normal", false);
			return;
			
	    default: 
	       break;
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    this.setContentView(R.layout.activity_password_find);
	    
		this.setupTitleBar(R.string.password_for_account, R.drawable.title_back, this);
		this.phoneEdit = (EditText)findViewById(R.id.phone);
		this.userIdEdit = (EditText)findViewById(R.id.userId);
		this.newPasswordEdit = (EditText)findViewById(R.id.password);
		this.codeEdit = (EditText)findViewById(R.id.verifyCode);
		
		this.phone = AppPreferences.getInstance().getPhone();
		this.phoneEdit.setText(PhoneUtil.formatPhone(this.phone));
		this.userIdEdit.setText(AppPreferences.getInstance().getAccount());
		// Prefilled with the saved password, so submitting without editing sends the current
		// password as the new one.
		this.newPasswordEdit.setText(AppPreferences.getInstance().getPassword());
		
		this.phoneEdit.addTextChangedListener(new PasswordFindTextWatcher(this));
		
		this.sendCodeButton = (TextView)findViewById(R.id.sendCode);
		this.sendCodeButton.setOnClickListener(this);
		this.findViewById(R.id.resetSubmit).setOnClickListener(this);
		
    	this.spinner = (Spinner)findViewById(R.id.statusbar_text);
    	this.initSpinner();
    	
	}
}
