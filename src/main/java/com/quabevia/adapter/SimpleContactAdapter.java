/*
 * Shows search results in a compact list and always binds rows in search mode. For each
 * ContactData it highlights the pinyin, the name and the matched phone. The dial button's tag
 * holds the matched number as a String, which SimpleContactClickListener reads to start a call.
 * Rows reuse SimpleContactViewHolder.
 */
package com.quabevia.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quabevia.R;
import com.quabevia.data.ContactData;
import com.quabevia.data.PhoneNumber;
import com.quabevia.widget.ColorTextView;

import java.util.List;

public final class SimpleContactAdapter extends BaseAdapter{
	private List contacts;
	View.OnClickListener clickListener = new SimpleContactClickListener(this);

	private ContactData getContact(int position){
		return (ContactData)contacts.get(position);
	}
	
	public final void setContacts(List list) {
		contacts = list;
		// Refreshes right away, unlike ContactAdapter.setContacts.
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// Empty until setContacts has run.
		return contacts == null?0:contacts.size();
	}

	@Override
	public final Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they change whenever the list is swapped.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SimpleContactViewHolder viewHolder = null;
		View view = convertView;
		if (view == null){
			// Only a new row looks up its views and attaches the dial listener.
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_filter, null);
			viewHolder = new SimpleContactViewHolder(this,(byte) 0);
			viewHolder.nameView = (ColorTextView)view.findViewById(R.id.tv_filter_name);
			viewHolder.phoneView = (ColorTextView)view.findViewById(R.id.tv_filter_phone);
			viewHolder.pinyinView = (ColorTextView)view.findViewById(R.id.tv_filter_key);
			viewHolder.dialButton = view.findViewById(R.id.contact_holder_dial);
			viewHolder.dialButton.setOnClickListener(clickListener);
			view.setTag(viewHolder);
		}
		else{
			viewHolder = (SimpleContactViewHolder)view.getTag();
		}
		
		ContactData c = getContact(position);
		// Every listed contact needs a matched phone, since the dial tag and the phone line both
		// use it.
		PhoneNumber phone = c.getMatchedPhone();
		viewHolder.dialButton.setTag(phone.getNumber());

		int num;
		// A short-spelling match highlights the matching slice of the search key, starting at the match's
		// index in shortSpell. Failures are only logged.
		if(!TextUtils.isEmpty(c.shortSpellMatch)){
			try {
				viewHolder.pinyinView.highlightExact(c.pinyinName, c.shortSpellMatch);
				if(c.shortSpellMatch.length()==c.getSearchKey().length()){
					viewHolder.nameView.highlightExact(c.getSearchKey(), c.getSearchKey());
				}
				else{
					num = c.shortSpell.indexOf(c.shortSpellMatch);
					viewHolder.nameView.highlightExact(c.getSearchKey(), c.getSearchKey().substring(num, num+c.shortSpellMatch.length()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else if(TextUtils.isEmpty(c.pinyinName)){
			viewHolder.nameView.highlight(c.getSearchKey(), c.nameMatch);
		}
		else{
			viewHolder.pinyinView.highlight(c.pinyinName, c.pinyinMatch);
			// An empty nameMatch is passed as null so the name gets no highlight.
			viewHolder.nameView.highlight(c.getSearchKey(), TextUtils.isEmpty(c.nameMatch)?null:c.nameMatch);
		}
		// The pinyin line is hidden when the contact has no pinyin.
		viewHolder.pinyinView.setVisibility(TextUtils.isEmpty(c.pinyinName)?View.GONE:View.VISIBLE);
		
		// Phone highlighting comes from the PhoneNumber applied to the contact's listPhoneMatch.
		viewHolder.phoneView.highlight(phone.getFormattedNumber(), phone.highlight(c.listPhoneMatch));
		return view;
	}
}
