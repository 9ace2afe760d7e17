/*
 * Logs in with the saved phone number plus an account and password. onCreate prefills all three
 * fields from AppPreferences and adds LoginInputWatcher to the phone field. Login validates the
 * input locally, then requestAsync sends a "login" request, and handleResponse acts on the JSON
 * reply. On code 0 it finishes every tracked activity, saves phone, account and password, starts
 * DeyxService and opens MainTabActivity. A null reply or a parse error shows a connection-failure
 * message. A server message is shown as an alert when it contains "[", otherwise as a toast.
 */
package com.quabevia.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.quabevia.data.AppPreferences;
import com.quabevia.service.DeyxService;
import com.quabevia.util.PhoneUtil;
import com.quabevia.net.ApiClient;

import org.json.JSONObject;

public class LoginActivity extends BaseHostActivity   {
	
	/**
	 * Raw stored number: the field shows formatPhone of it, while validation and the request use
	 * this value, not the edit text.
	 */
	String phone;
	EditText phoneEdit;
	EditText extraEdit;
	private EditText userIdEdit;
	private EditText passwordEdit;
	String formattedPhone = "non";
	String formattedExtra = "non";

	@Override
	protected final void handleResponse(JSONObject response)	{
		String errorMessage = null;
		
		try {
			if (response == null) {
				errorMessage = "网络连接失败";
			} else {
				if (!response.isNull("msg"))	{
					errorMessage = response.getString("msg");
				}	
				// Bracketed hints are rewritten to point at the auto-config entry below
				if (errorMessage != null && errorMessage.indexOf("[") > 0 && errorMessage.lastIndexOf("]") > errorMessage.indexOf("[")) {
					// The text from one character before the first "[" up to, but not including,
					// the last "]" is replaced, so the closing bracket stays; e.g. "ab [cd]"
					// becomes "ab点击下面[自动配置]". The first "[" must be past index 0, so the start
					// index never goes negative.
					errorMessage = errorMessage.replace(errorMessage.substring(errorMessage.indexOf("[") - 1, errorMessage.lastIndexOf("]")), "点击下面[自动配置");
				}

				// Matches only an Integer 0 value. A missing "code" throws JSONException, which
				// the catch turns into the connection-failure message and discards any server
				// text.
				if (response.get("code").equals(0)) {
					MyApplication.application.finishActivities();
				    AppPreferences prefs = AppPreferences.getInstance();
					prefs.setPhone(this.phone);
					prefs.setAccount(this.userIdEdit.getText().toString());
					prefs.setPassword(this.passwordEdit.getText().toString());
					startService(new Intent(this, DeyxService.class));
					this.startWithTransition(MainTabActivity.class);
				}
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

	@Override
	public void onClick(View view) {
		
		switch (view.getId())	{
		case R.id.ivLeftIcon: 
			finish();
			return;
				
		case R.id.call: 
			Intent callIntent = new Intent();
			callIntent.setAction(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + AppPreferences.getInstance().csPhone));
			this.startActivity(callIntent);
			return;
				
		case R.id.login: 
			String phoneString = PhoneUtil.toMobileNumber(this.phone);
			if (phoneString == null)	{
				this.showToast(R.string.invalid_phone);
				return;
			}	
			if (this.userIdEdit.length() == 0)	{
				this.showToast(R.string.invalid_account);
				return;
			}	
			if (this.passwordEdit.length() == 0)	{
				this.showToast(R.string.invalid_password);	
				return;
			}	
			// Check order decides the toast: an empty password reports invalid_password, and 1 to
			// 5 characters report invalid_password_short.
			if (this.passwordEdit.length() < 6)	{
				this.showToast(R.string.invalid_password_short);
				return;
			}	
			String account = this.userIdEdit.getText().toString();
			String password = this.passwordEdit.getText().toString();
			ContentValues parameters = ApiClient.loginParams(account, password, phone);
				this.requestAsync("login", parameters, "login", "normal", false);
			
		}
		

	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login);
		
		this.setupTitleBar(R.string.login_title, 0, null);
		this.phoneEdit = (EditText)findViewById(R.id.phone);
		this.userIdEdit = (EditText)findViewById(R.id.userId);
		this.passwordEdit = (EditText)findViewById(R.id.password);
		this.phone = AppPreferences.getInstance().getPhone();
		this.phoneEdit.setText(PhoneUtil.formatPhone(this.phone));
		this.userIdEdit.setText(AppPreferences.getInstance().getAccount());
		this.passwordEdit.setText(AppPreferences.getInstance().getPassword());
		
		this.phoneEdit.addTextChangedListener(new LoginInputWatcher(this));
		
		this.findViewById(R.id.login).setOnClickListener(this);
		this.findViewById(R.id.call).setOnClickListener(this);
		
    	this.spinner = (Spinner)findViewById(R.id.statusbar_text);
    	this.initSpinner();
        
	}
	
}
