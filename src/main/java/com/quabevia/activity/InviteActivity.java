/*
 * Invitation screen that gathers phone numbers and sends each one the invitation text by SMS.
 * Numbers come from two places: contacts flagged checked in ContactUtil's shared groupHeads list
 * and the local invitedPhones list. refreshInvitees lays out one button per number in an
 * AbsoluteLayout, wrapping to new rows. Sending clears both sources, as do opening and closing the
 * screen.
 */
package com.quabevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quabevia.data.ContactData;
import com.quabevia.data.PhoneNumber;
import com.quabevia.util.ContactUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity {
	private String inviteText;
	EditText inviteInput;
	List invitedPhones;
	AbsoluteLayout inviteLayout;
	AbsoluteLayout.LayoutParams layoutParams;
	int layoutWidth = 0;
	
	/**
	 * Unchecks only the first shared contact whose listPhone equals the number, then removes one
	 * occurrence from invitedPhones; the buttons are not laid out again here.
	 */
	static void removeInvitee(InviteActivity activity, String phone) {
		for (ContactData contact : (List<ContactData>) ContactUtil.getInstance().groupHeads) {
			if (contact.listPhone.equals(phone)) {
				contact.checked = false;
				break;
			}
		}
		activity.invitedPhones.remove(phone);
	}
	
	/**
	 * Rebuilds every button from scratch, placing each one to the right of the previous button and
	 * moving to a new row when it would pass the measured layout width.
	 */
	final void refreshInvitees() {
		layoutWidth = inviteLayout.getMeasuredWidth();
		inviteLayout.removeAllViews();
		
		// The first button goes at x 5, y 3; later ones take their position from the last child
		// added.
		int left = 5, top = 3;
		int height = (int) this.getResources().getDimension(R.dimen.invite_item_height);
		ArrayList selectedPhones = this.getSelectedPhones();
		for (int i = 0, size = selectedPhones.size(); i < size; i++) {
			Button item = (Button) LayoutInflater.from(this).inflate(R.layout.invitedposition_item, null);
			String phoneNumber = (String) selectedPhones.get(i);
			ContactData contact = ContactUtil.getInstance().getContact(phoneNumber);
			if (contact != null) {
				// A known contact is labelled with its search key, or with its first phone number
				// when the key is null.
				PhoneNumber phone = (PhoneNumber) contact.getPhones().get(0);
				item.setText(contact.getSearchKey() != null ? contact.getSearchKey() : phone.getNumber());
			} else {
				item.setText(phoneNumber);
			}
			if (layoutWidth != 0) {
				// With a width of 0 the button has no cap, and the row check below is true for any
				// button of nonzero width, so each button after the first starts a new row.
				item.setMaxWidth(layoutWidth/2 - 5 );
			}
			// A spec of 5 carries no mode bits, which makes it UNSPECIFIED, so the button measures
			// to its natural width.
			item.measure(5, 5);
			int childCount = inviteLayout.getChildCount();
			if (childCount > 0) {
				View prevChild = inviteLayout.getChildAt(childCount - 1);
				AbsoluteLayout.LayoutParams prevParams = (AbsoluteLayout.LayoutParams) prevChild.getLayoutParams();
				// Example: the previous button at x 5, 100 wide, gives left 110; with a layout 300
				// wide and a button 220 wide, 330 > 300, so it moves down by height + 3 to x 5.
				left = prevParams.x + prevChild.getMeasuredWidth() + 5;
				top = prevParams.y;
				if (left + item.getMeasuredWidth() > layoutWidth) {
					top += height + 3;
					left = 5;
				}
			}
			layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.WRAP_CONTENT,
					height, left, top);
			item.setLayoutParams(layoutParams);
			item.setOnClickListener(clickListener);
			item.setTag(phoneNumber);
			inviteLayout.addView(item);
			inviteLayout.invalidate();
		}
	}
	
	private void clearSelection() {
		ContactUtil.getInstance().groupHeads.clear();
		invitedPhones.clear();
	}
	
	private ArrayList getSelectedPhones() {
		ArrayList selectedList = new ArrayList();
		List groups = ContactUtil.getInstance().groupHeads;
		for (int i = 0, size = groups.size(); i < size; i++) {
			ContactData contact = (ContactData) groups.get(i);
			if (contact.checked) {
				selectedList.add(contact.listPhone);
			}
		}
		// Checked contacts come first, then the locally added numbers in the order they were
		// added.
		selectedList.addAll(invitedPhones);
		return selectedList;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result of RESULT_OK rebuilds the buttons.
		if (resultCode == RESULT_OK) {
			refreshInvitees();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivLeftIcon:
			finish();
			break;
		case R.id.inviteactivity_btn_add://添加邀请人
			startActivityForResult(new Intent(this, InviteContactActivity.class), 0);
			break;
		case R.id.inviteactivity_btn_sendmsg://发送邀请短信
			ArrayList selectedPhones = getSelectedPhones();
			if (selectedPhones.size() == 0) {
				showToast("请选择您要邀请的好友");
				break;
			}
			try {
				this.startEventTiming("invite", "normal");
				//短信功能
				SmsManager smsManager = SmsManager.getDefault(); 
			    // Spaces are removed from the text before it is split into SMS-sized parts, and
			    // every recipient gets all the parts.
			    ArrayList<String> texts = smsManager.divideMessage(inviteText.replaceAll(" ", "")); 
				for (int i = 0, size = selectedPhones.size(); i < size; i++) {
					smsManager.sendMultipartTextMessage((String) selectedPhones.get(i),
							null, texts, null, null);
				}
				showToast("你已推荐" + selectedPhones.size() + "个好友!");
				// Reports the number of recipients with the timing started before sending.
				reportEventDuration(selectedPhones.size() + "");
				// Reached only when every send succeeded; on an exception the selection and
				// buttons stay as they were.
				clearSelection();
				inviteLayout.removeAllViews();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		this.setupTitleBar(R.string.invite_title, R.drawable.shape_title_cencal, this);
		inviteText = getResources().getString(R.string.invite_text_content);
		
		((TextView)findViewById(R.id.inviteactivity_title)).setText(inviteText);
		inviteInput = (EditText) findViewById(R.id.inviteactivity_et_phone);
		inviteInput.addTextChangedListener(inputWatcher);
		findViewById(R.id.inviteactivity_btn_add).setOnClickListener(this);
		findViewById(R.id.inviteactivity_btn_sendmsg).setOnClickListener(this);
		inviteLayout = (AbsoluteLayout) findViewById(R.id.inviteactivity_aboutlayout_invite);
		invitedPhones = new ArrayList();
		// Drops checked contacts left in the shared list by earlier use before a number from the
		// intent is added.
		clearSelection();
		
		Intent intent = getIntent();
		if (intent.getStringExtra("phone") != null) {
			String phone = intent.getStringExtra("phone");
			invitedPhones.add(phone);
			// 刷新联系人
			refreshInvitees();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared list on exit so later screens do not start with these selections.
		clearSelection();
	}
	
	TextWatcher inputWatcher = new InvitePhoneTextWatcher(this);
	
	View.OnClickListener clickListener = new InviteTagClickListener(this);
}
