/*
 * Dispatches every click for ContactMenuAdapter by view id. Popup items act on the number stored
 * as the popup content view's tag, and that tag is set only when a row tap opens the popup. The
 * dial button calls its own tag's number, and a row tap toggles the popup under that row.
 */
package com.quabevia.adapter;

import android.content.Intent;
import android.view.View;

import com.quabevia.R;
import com.quabevia.activity.CallingActivity;
import com.quabevia.activity.InviteActivity;
import com.quabevia.util.CallLogUtil;
import com.quabevia.util.ContactUtil;

final class MenuClickListener implements View.OnClickListener {
	final ContactMenuAdapter owner;

	MenuClickListener(ContactMenuAdapter contactMenuAdapter) {
		owner = contactMenuAdapter;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		switch (id){
		case R.id.contact_menu_save:
			// The number goes in with an empty second argument.
			ContactUtil.openInsertContact(view.getContext(), owner.popup.getContentView().getTag().toString(), "");
			owner.popup.dismiss();
			break;
		case R.id.contact_menu_invite:
			Intent inviteIntent = new Intent();
			inviteIntent.setClass(view.getContext(), InviteActivity.class);
			inviteIntent.putExtra("phone", owner.popup.getContentView().getTag().toString());
			view.getContext().startActivity(inviteIntent);
			owner.popup.dismiss();
			break;
		case R.id.contact_menu_delete:
			CallLogUtil.deleteCallLog(owner.popup.getContentView().getTag().toString());
			owner.popup.dismiss();
			break;
		case R.id.contact_menu_cancel:
			owner.popup.dismiss();
			break;
		// The dial button's plain tag holds the number, set in getView.
		case R.id.contact_holder_dial:
			Intent intent = new Intent(view.getContext(), CallingActivity.class);
			intent.putExtra("phone", view.getTag().toString());
			view.getContext().startActivity(intent);
			break;
		case R.id.contact_holder:
			Object newTag = view.getTag(R.string.phone);
			// Tapping the row whose popup is showing only closes it.
			if(newTag.equals(owner.selectedTag) && owner.popup.isShowing()){
				owner.popup.dismiss();
			}
			else{
				// Dismissing first lets the popup move to the newly tapped row. The content view
				// tag is set after showing, for the menu items to read.
				owner.popup.dismiss();
				owner.selectedTag = newTag;
				owner.popup.showAsDropDown(view);
				owner.popup.getContentView().setTag(newTag);
				Object contactName=view.getTag(R.string.name);
				// The save item appears only for rows with no name tag, meaning unnamed numbers.
				if(contactName==null){
					owner.popup.getContentView().findViewById(R.id.contact_menu_save).setVisibility(View.VISIBLE);
				}
				else{
					owner.popup.getContentView().findViewById(R.id.contact_menu_save).setVisibility(View.GONE);
				}
				owner.activity.closeDialpad();
			}
			break;
		}
	}
}
