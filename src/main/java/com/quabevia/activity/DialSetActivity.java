/*
 * Dialing settings screen: six check boxes show flags from AppPreferences and share one change
 * listener. An area code field is filled from the stored code, or derived from the user's phone,
 * and is checked before saving. OK saves a valid code, returns it to the caller and closes, and
 * the left title icon just closes.
 */
package com.quabevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.quabevia.data.AppPreferences;
import com.quabevia.helper.LocatHelper;

import java.util.regex.Pattern;

public class DialSetActivity extends BaseHostActivity {
	
	private CheckBox autoRing;
	private EditText areaCodeInput;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialSet_btn_ok:
				String areacode = areaCodeInput.getText().toString();
				// An empty field only shows a prompt and the screen stays open.
				if (areaCodeInput.length() == 0){
					Toast.makeText(this, "请输入区号", Toast.LENGTH_SHORT).show();
				} else if (Pattern.compile("^0\\d{2,3}").matcher(areacode).matches()) {
					// A valid code is saved in preferences and also returned with result code 1
					// under "localcode".
					AppPreferences.getInstance().setLocalCode(areacode);
					Intent intent = new Intent();
					this.setResult(1, intent);
					intent.putExtra("localcode", areacode);
					showToast("设置成功");
					finish();
				} else {
					Toast.makeText(this, "区号输入有误", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.ivLeftIcon:
				finish();
				break;
		}
	}
	
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialset);
		setupTitleBar(R.string.dialset_title, R.drawable.shape_title_cencal, this);
		autoRing = (CheckBox) findViewById(R.id.checkbox_dialSet_automatic);
		CheckBox vibrator = (CheckBox) findViewById(R.id.checkBox_dialSet_vibrator);
		CheckBox tones = (CheckBox) findViewById(R.id.checkBox_dialSet_tones);
		CheckBox anyKeyClick = (CheckBox) findViewById(R.id.checkBox_dialSet_anyKeyClick);
		CheckBox engineDisplay = (CheckBox) findViewById(R.id.checkBox_dialSet_engineDisplay);
		CheckBox dialFast = (CheckBox) findViewById(R.id.checkBox_dialSet_dialFast);
		
		
		// Each box is set before any listener is attached, so loading the saved values does not
		// fire checkedListener.
		engineDisplay.setChecked(AppPreferences.getInstance().isDisplay());
		autoRing.setChecked(AppPreferences.getInstance().isAutoRing());
		anyKeyClick.setChecked(AppPreferences.getInstance().isMedia());
		dialFast.setChecked(AppPreferences.getInstance().isFast());
		tones.setChecked(AppPreferences.getInstance().isToneOpen());
		vibrator.setChecked(AppPreferences.getInstance().isVibrator());
		
		autoRing.setOnCheckedChangeListener(checkedListener);
		vibrator.setOnCheckedChangeListener(checkedListener);
		tones.setOnCheckedChangeListener(checkedListener);
		engineDisplay.setOnCheckedChangeListener(checkedListener);
		dialFast.setOnCheckedChangeListener(checkedListener);
		anyKeyClick.setOnCheckedChangeListener(checkedListener);
		
		areaCodeInput = (EditText) findViewById(R.id.dialSet_edit_localCode);
		String localCode = AppPreferences.getInstance().getLocalCode();
		// A stored code shorter than 2 characters is replaced by one derived from the saved phone
		// number.
		if (localCode.length() < 2) {
			localCode = LocatHelper.getMobileAreaCode(AppPreferences.getInstance().getPhone());
		}
		// Only codes longer than 2 characters are shown, so "010" appears while "" or "01" leaves
		// the field empty.
		if (localCode.length() > 2) {
			areaCodeInput.setText(localCode);
		}
		// Puts the cursor after any prefilled code.
		areaCodeInput.setSelection(areaCodeInput.length());
		findViewById(R.id.dialSet_btn_ok).setOnClickListener(this);
		
		spinner = (Spinner) findViewById(R.id.spinner);
		initSpinner();
	}
	/**
	 * One listener serves all six boxes and must tell them apart by the view it receives.
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new SettingSwitchListener(this);
    
}
