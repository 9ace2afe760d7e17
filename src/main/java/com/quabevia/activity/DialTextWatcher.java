/*
 * Keeps the dial screen in step with the number input. Each change searches with the space-free
 * number, moves the cursor to the end, and shows or hides the call row, menu popup and location
 * text.
 */
package com.quabevia.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

final class DialTextWatcher implements TextWatcher
{
	final DialActivity activity;
	
	DialTextWatcher(final DialActivity dA)
	{
		activity = dA;
	}

	@Override public final void afterTextChanged(Editable s)
	{
		
	}
	
	@Override public final void beforeTextChanged(CharSequence s, int start, int count,	int after)
	{
		
	}
	
	@Override public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		String num = activity.numberInput.getText().toString().replaceAll(" ", "");
		
		DialActivity.searchNumber(activity, num);
		activity.numberInput.setSelection(activity.numberInput.length());
		
		// count is the number of characters just inserted, so any deletion (count 0) hides the
		// call row and popup and clears the location, even if digits remain.
		if (count == 0)
		{
			activity.callNumberLayout.setVisibility(View.GONE);
			activity.menuPopup.dismiss();
			activity.locationText.setText("");
		}
		else
		{
			activity.callNumberLayout.setVisibility(View.VISIBLE);
			
			if (!activity.menuPopup.isShowing())
			{
				activity.menuPopup.showAtLocation(activity.numberInput, Gravity.BOTTOM, 0, 0);
				activity.menuPopup.update();
			}
			
			DialActivity.showLocation(activity, num);
		}
	}
}
