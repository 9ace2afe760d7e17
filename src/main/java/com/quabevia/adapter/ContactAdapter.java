/*
 * Backs a contact list view. setContacts stores the list, takes ContactUtil's photo map and
 * records where each run of equal names starts, and getSectionPosition reads that record to jump
 * to a section. getView reuses rows through ContactViewHolder and shows a name header only at the
 * start of each run. Once setSearching gets a non-empty key, getView highlights the matched
 * pinyin, name and phone text instead. One ContactClickListener serves every row, and the dial
 * button's tag carries the row's ContactData.
 */
package com.quabevia.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabevia.R;
import com.quabevia.data.AppPreferences;
import com.quabevia.data.ContactData;
import com.quabevia.data.PhoneNumber;
import com.quabevia.helper.LocatHelper;
import com.quabevia.util.ContactUtil;
import com.quabevia.widget.ColorTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactAdapter extends BaseAdapter{
	private List contacts;
	/**
	 * Photo bytes keyed by contact group, re-read from ContactUtil on each setContacts.
	 */
	private Map photoMap;
	/**
	 * Shared by all rows; it dispatches by view id.
	 */
	View.OnClickListener clickListener = new ContactClickListener(this);
	private boolean searching;
	/**
	 * Maps a name to the start of its latest run. For names A, B, A it holds A→2 and B→1, because
	 * a later run overwrites an earlier one.
	 */
	private HashMap positionIndex = new HashMap();

	private ContactData getContact(int position){
		return (ContactData)contacts.get(position);
	}
	
	/**
	 * Neither this nor setContacts calls notifyDataSetChanged, so the caller must refresh the
	 * list.
	 */
	public final void setSearching(String key) {
		searching = !TextUtils.isEmpty(key);
	}
	
	public final void setContacts(List list) {
		contacts = list;
		positionIndex.clear();
		photoMap = ContactUtil.getInstance().photos;
		String lastName = "";
		int num = list.size();
		// A new entry is recorded only when the name differs from the previous contact's, so only
		// consecutive duplicates share one section start.
		for(int i=0;i<num;i++){
			ContactData cd = (ContactData) list.get(i);
			if(!cd.getName().equals(lastName)){
				positionIndex.put(cd.getName(), i);
				lastName = cd.getName();
			}
		}
	}
	
	/**
	 * An unknown label gives -10, so callers must treat negative results as absent.
	 */
	public final int getSectionPosition(String sectionLabel){
		if(positionIndex!=null && positionIndex.containsKey(sectionLabel)){
			return ((Integer) positionIndex.get(sectionLabel)).intValue();
		}
		else{
			return -10;
		}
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
		// Ids are positions, so they do not stay with a contact across setContacts.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder viewHolder = null;
		View view = convertView;
		// Only a freshly inflated row gets its views looked up and its listeners attached; a
		// recycled row reuses its holder.
		if (view == null){
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_contact, null);
			viewHolder = new ContactViewHolder(this,(byte) 0);
			viewHolder.container = view.findViewById(R.id.contact_holder);
			viewHolder.nameView = (TextView)view.findViewById(R.id.tv_letter);
			viewHolder.photoView = (ImageView)view.findViewById(R.id.iv_contact_photo);
			viewHolder.nameText = (ColorTextView)view.findViewById(R.id.contact_holder_text);
			viewHolder.pinyinView = (ColorTextView)view.findViewById(R.id.tv_filter_key);
			viewHolder.phoneView = (ColorTextView)view.findViewById(R.id.tv_contact_phone);
			viewHolder.locationView = (TextView)view.findViewById(R.id.tv_contact_area);
			viewHolder.dialButton = view.findViewById(R.id.contact_holder_dial);
			viewHolder.container.setOnClickListener(clickListener);
			viewHolder.dialButton.setOnClickListener(clickListener);
			view.setTag(viewHolder);
		}
		else{
			viewHolder = (ContactViewHolder)view.getTag();
		}
		
		ContactData c = (ContactData)contacts.get(position);
		PhoneNumber phone = null;
		// While searching, the phone shown is the one that matched; otherwise it is the contact's
		// first.
		if(searching){
			phone = c.getMatchedPhone();
		}
		else{
			phone = c.getFirstPhone();
		}
		viewHolder.dialButton.setTag(c);
		
		// Header logic for names A, A, B: row 0 shows A, row 1 hides its header, row 2 shows B. In
		// search mode every header is hidden.
		if(position>0 && c.name.equals(getContact(position - 1).name) || searching){
			viewHolder.nameView.setVisibility(View.GONE);
		}
		else{
			viewHolder.nameView.setVisibility(View.VISIBLE);
			viewHolder.nameView.setText(c.getName());
		}

		if(searching){
			int start;
			// A short-spelling match highlights the matched letters in the pinyin line. It also highlights
			// the slice of the search key at the match's index in shortSpell, so both strings
			// must align by index. Failures are only logged.
			if(!TextUtils.isEmpty(c.shortSpellMatch)){
				try {
					viewHolder.pinyinView.highlightExact(c.pinyinName, c.shortSpellMatch);
					if(c.shortSpellMatch.length()==c.getSearchKey().length()){
						viewHolder.nameText.highlightExact(c.getSearchKey(), c.getSearchKey());
					}
					else{
						start = c.shortSpell.indexOf(c.shortSpellMatch);
						viewHolder.nameText.highlightExact(c.getSearchKey(), c.getSearchKey().substring(start, start+c.shortSpellMatch.length()));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if(TextUtils.isEmpty(c.pinyinName)){
				viewHolder.nameText.highlight(c.getSearchKey(), c.nameMatch);
			}
			else{
				// An empty nameMatch is passed as null so the name gets no highlight.
				viewHolder.pinyinView.highlight(c.pinyinName, c.pinyinMatch);
				viewHolder.nameText.highlight(c.getSearchKey(), TextUtils.isEmpty(c.nameMatch)?null:c.nameMatch);
			}
			viewHolder.phoneView.highlight(phone.getFormattedNumber(), phone.highlight(c.listPhoneMatch));
			viewHolder.pinyinView.setVisibility(TextUtils.isEmpty(c.pinyinName)?View.GONE:View.VISIBLE);
		}
		else{
			viewHolder.pinyinView.setVisibility(View.GONE);
			viewHolder.nameText.setText(c.getSearchKey());
			viewHolder.phoneView.setText(phone.getFormattedNumber());
		}
		
		try {
			Bitmap bitmap = null;
			// No bytes, or bytes that BitmapFactory cannot decode (it returns null), fall back to
			// the default head image.
			byte[] bytes = (byte[]) photoMap.get(c.getGroup());
			if(bytes!=null){
				bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
			if (bitmap == null)
				viewHolder.photoView.setImageResource(R.drawable.ic_head_default);
			else
				viewHolder.photoView.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The number stored as csPhone shows a fixed working-hours text in place of the number,
		// with an empty location.
		if(phone.getNumber().equals(AppPreferences.getInstance().csPhone)){
			viewHolder.phoneView.setText("工作时间:早9点至晚21点");
			viewHolder.locationView.setText("");
		}
		else{
			// Reads only LocatHelper's cache; this line starts no lookup.
			String location = LocatHelper.getCachedLocation(phone.getNumber());
			viewHolder.locationView.setText(location);
		}
		return view;
	}
}
