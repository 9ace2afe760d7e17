/*
 * Keeps the watched field's text split into space-separated blocks of four and shows the matching
 * clear button while the field has text. A field other than cardNumberEdit drives the password
 * clear button.
 */
package com.quabevia.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

final class CardNumberWatcher implements TextWatcher {
	/**
	 * Last formatted text, which lets onTextChanged recognise the echo of its own setText and stop
	 * recursing.
	 */
	String lastText;
	final RechargeCardActivity activity;
	private EditText editText;
	
	public CardNumberWatcher(RechargeCardActivity _activity, EditText _editText) {
		activity = _activity;
		lastText = "";
		editText = _editText;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if(editText == activity.cardNumberEdit) {
			if (editable.length() > 0)
				activity.cardNumberClear.setVisibility(View.VISIBLE);
			else if (editable.length() == 0)
				activity.cardNumberClear.setVisibility(View.GONE);
		} else {
			if (editable.length() > 0)
				activity.cardPasswordClear.setVisibility(View.VISIBLE);
			else if (editable.length() == 0)
				activity.cardPasswordClear.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		String str = charSequence.toString();
		if (!lastText.equals(str)) { 
			lastText = ""; 
		
			str = str.replace(" ", ""); 
			int len = str.length();
			// For example, "123456789" becomes "1234 5678 9". The final block never gets a
			// trailing space, since j + 4 >= len also covers a length that is an exact multiple of
			// four.
			for (int j = 0; j < len; j+=4) { 
				if (j + 4 >= len) {
					lastText += str.substring(j, len);
				} else {
					lastText += str.substring(j, j + 4) + " ";
				}
			}
			
			editText.setText(lastText); 
		} 
		// Runs on every change, keeping the cursor at the end even when the text was already
		// formatted.
		editText.setSelection(editText.length());
	}
}
