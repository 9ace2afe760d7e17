/*
 * Acts once the invite field holds 11 or more characters. A known contact that is unchecked
 * becomes checked, a number already invited or already checked is rejected with a toast, a valid
 * mobile number goes into invitedPhones, and anything else is cut back to ten characters.
 */
package com.quabevia.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.quabevia.data.ContactData;
import com.quabevia.util.ContactUtil;
import com.quabevia.util.PhoneUtil;

final class InvitePhoneTextWatcher implements TextWatcher {

	final InviteActivity activity;

	InvitePhoneTextWatcher(InviteActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		if(s.length() >= 11){
			
			ContactData contactData = ContactUtil.getInstance().getContact(s.toString());
			
			if(contactData != null){
				if(!contactData.checked){
					contactData.checked = true;
					// Clearing the field runs afterTextChanged again with empty text, which the
					// length test ignores.
					activity.inviteInput.setText("");
					activity.refreshInvitees();
					return;
				}
			}
			
			if(activity.invitedPhones.contains(s.toString()) || contactData != null){
				activity.showToast("已添加相同号码");
				activity.inviteInput.setText("");
				return;
			}
			
			if(PhoneUtil.toMobileNumber(s.toString()) != null){
				activity.invitedPhones.add(s.toString());
				activity.refreshInvitees();
				activity.inviteInput.setText("");
			}else{
				activity.showToast("请输入11位有效手机号码");
				// Keeps the first ten characters and moves the cursor after them, so the last
				// digit can be retyped.
				activity.inviteInput.setText(s.toString().substring(0, 10));
				activity.inviteInput.setSelection(10);
			}
		}
	}

	public final void beforeTextChanged(CharSequence charsequence, int i,
			int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
