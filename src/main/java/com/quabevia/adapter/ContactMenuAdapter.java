/*
 * Lists call log entries for a DialActivity. setData supplies a map from number to CallLog2 and a
 * key list that fixes row order. getView fills each row and stores its number and resolved name as
 * view tags. MenuClickListener reads those tags to place the popup and to run its save, invite,
 * delete and cancel items. Rebinding any row closes an open popup.
 */
package com.quabevia.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quabevia.R;
import com.quabevia.activity.DialActivity;
import com.quabevia.data.CallLog2;
import com.quabevia.data.ContactData;
import com.quabevia.helper.LocatHelper;
import com.quabevia.util.ContactUtil;
import com.quabevia.util.PhoneUtil;

import java.util.List;
import java.util.Map;

/**
 * Call log rows are reached through their numbers as keys into callLogs. Tapping a row opens one shared
 * popup menu below it.
 */
public final class ContactMenuAdapter extends BaseAdapter{
	private Map callLogs;
	private List numbers;
	/**
	 * Number of the row whose popup was opened last; a second tap on the same row then closes it
	 * instead of reopening it.
	 */
	Object selectedTag;
	/**
	 * Supplies the inflation context and closeDialpad.
	 */
	DialActivity activity;
	View.OnClickListener clickListener = new MenuClickListener(this);
	public PopupWindow popup;
	
	public ContactMenuAdapter(DialActivity activity) {
		this.activity = activity;
		// The popup content comes from the activity's context, not from a row's parent.
		LayoutInflater layoutInflater = LayoutInflater.from(activity.getActivity());
		View view = layoutInflater.inflate(R.layout.include_item_menu, null);
		// Full width, content height.
		popup = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setAnimationStyle(R.style.anim_pop_dialpad);
		// All four menu items share one listener, which tells them apart by view id.
		view.findViewById(R.id.contact_menu_save).setOnClickListener(clickListener);
		view.findViewById(R.id.contact_menu_invite).setOnClickListener(clickListener);
		view.findViewById(R.id.contact_menu_delete).setOnClickListener(clickListener);
		view.findViewById(R.id.contact_menu_cancel).setOnClickListener(clickListener);
	}

	/**
	 * A position picks a key from numbers, and the key picks the entry from callLogs. A key
	 * missing from the map gives null, and getView's try then catches the failure.
	 */
	private CallLog2 getEntry(int position){
		return (CallLog2)callLogs.get(numbers.get(position));
	}

	/**
	 * Null logs are ignored and the previous data stays. Nothing here calls notifyDataSetChanged.
	 */
	public final void setData(Map logs,List keys) {
		if(logs!=null){
			callLogs = logs;
			numbers = keys;
		}
	}
	
	@Override
	public final int getCount() {
		// The row count comes from the map's size, so numbers must hold at least that many or
		// getEntry throws.
		return callLogs == null||callLogs.size() == 0?0:callLogs.size();
	}

	@Override
	public final Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they change when the key order changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MenuViewHolder viewHolder = null;
		View view = convertView;
		if (view == null){
			// Only a freshly inflated row gets its views looked up and its listeners wired.
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_calllog, null);
			viewHolder = new MenuViewHolder(this,(byte) 0);
			viewHolder.container = view.findViewById(R.id.contact_holder);
			viewHolder.photoView = (ImageView)view.findViewById(R.id.contact_holder_photo);
			viewHolder.nameView = (TextView)view.findViewById(R.id.contact_holder_name);
			viewHolder.detailView = (TextView)view.findViewById(R.id.contact_holder_detail);
			viewHolder.phoneView = (TextView)view.findViewById(R.id.contact_holder_num);
			viewHolder.locationView = (TextView)view.findViewById(R.id.contact_holder_location);
			viewHolder.tagView = (TextView)view.findViewById(R.id.contact_holder_tag);
			viewHolder.dialButton = view.findViewById(R.id.contact_holder_dial);
			viewHolder.container.setOnClickListener(clickListener);
			viewHolder.dialButton.setOnClickListener(clickListener);
			view.setTag(viewHolder);
		}
		else{
			viewHolder = (MenuViewHolder)view.getTag();
		}

		try {
			CallLog2 callLog = getEntry(position);
			// Tag key R.string.phone carries the number the popup acts on. The dial button's plain tag
			// carries it too.
			viewHolder.container.setTag(R.string.phone, callLog.getNumber());
			viewHolder.dialButton.setTag(callLog.getNumber());
			String contactName = callLog.getName();
			// Without a stored name, the contact found by number supplies its search key as the
			// name.
			if(TextUtils.isEmpty(contactName)){
				ContactData contact = ContactUtil.getInstance().getContact(callLog.getNumber());
				if(contact!=null){
					contactName = contact.getSearchKey();
				}
			}
			// Tag R.string.name stays null for unnamed numbers; the click listener shows the save
			// option only then. The name line shows the formatted number and the phone line a
			// single space.
			if(TextUtils.isEmpty(contactName)){
				viewHolder.container.setTag(R.string.name, null);
				viewHolder.nameView.setText(PhoneUtil.formatPhone(callLog.getNumber()));
				viewHolder.phoneView.setText(" ");
			}
			else{
				viewHolder.container.setTag(R.string.name, contactName);
				viewHolder.nameView.setText(contactName);
				viewHolder.phoneView.setText(PhoneUtil.formatPhone(callLog.getNumber()));
			}
			// The count label and the formatted time fill the detail and tag lines.
			viewHolder.detailView.setText(callLog.getCountLabel());
			viewHolder.tagView.setText(callLog.formatTime());
			// getCount picks the icon: 1 gives ic_call_in, 2 gives ic_call_out, and 3 or any other
			// value gives ic_call_mis.
			switch (callLog.getCount()) {
			case 1:
				viewHolder.photoView.setImageResource(R.drawable.ic_call_in);
				break;
			case 2:
				viewHolder.photoView.setImageResource(R.drawable.ic_call_out);
				break;
			case 3:
				viewHolder.photoView.setImageResource(R.drawable.ic_call_mis);
				break;
			default:
				viewHolder.photoView.setImageResource(R.drawable.ic_call_mis);
				break;
			}
			viewHolder.locationView.setText(LocatHelper.getCachedLocation(callLog.getNumber()));
			// Closing here keeps the popup from staying anchored to a row that now shows another
			// number.
			if(popup.isShowing()){
				popup.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
