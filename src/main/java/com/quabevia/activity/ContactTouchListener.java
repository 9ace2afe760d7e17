/*
 * Touching the clear button hides the keyboard and drops focus, touching the search field asks for
 * the keyboard, and touches on any other view are consumed.
 */
package com.quabevia.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quabevia.util.NetworkUtil;

final class ContactTouchListener implements View.OnTouchListener {
	final ContactActivity activity;

	ContactTouchListener(ContactActivity act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View view, MotionEvent arg1) {
		if (view.getId() == R.id.frag_btn_search_clear) {
			NetworkUtil.hideSoftInput(activity.searchEdit);
			activity.searchEdit.clearFocus();
		} else if (view.getId() == R.id.frag_edit_contact_search){
			activity.searchEdit.clearFocus();
			
			// 打开键盘
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) MyApplication.application
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (!(imm.isActive())) {
					imm.showSoftInput(view, 0);
				}
			}
		} else {
			return true;
		}

		// Returning false lets the clear button and search field go on to process the touch
		// themselves.
		return false;
	}
}
