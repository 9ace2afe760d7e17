/*
 * Handles clicks on ContactAdapter rows, and only the dial button acts. It reads the ContactData
 * from the button's tag. A single phone is dialed at once through CallingActivity. Several phones
 * open a MessageDialog listing the numbers plus a final cancel entry, which
 * PhoneChooserItemListener handles. A contact with no phones does nothing.
 */
package com.quabevia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quabevia.R;
import com.quabevia.activity.CallingActivity;
import com.quabevia.data.ContactData;
import com.quabevia.data.PhoneNumber;
import com.quabevia.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ContactClickListener implements View.OnClickListener {
	final ContactAdapter owner;

	ContactClickListener(ContactAdapter contactAdapter) {
		owner = contactAdapter;
	}

	/**
	 * Static so that PhoneChooserItemListener can dial the number picked in the chooser.
	 */
	static void dial(Context context, String phone){
		Intent intent = new Intent(context, CallingActivity.class);
		intent.putExtra("phone", phone);
		context.startActivity(intent);
	}

	@Override
	public final void onClick(View view) {
		int id =view.getId();
		try {
			if(id==R.id.contact_holder_dial){
				ContactData contact = (ContactData)view.getTag();
				int num = contact.getPhones().size();
				if(num==1){
					dial(view.getContext(),((PhoneNumber)contact.getPhones().get(0)).getNumber());
				}
				else if(num>1){
					final Context context = view.getContext();
					MessageDialog dialog = new MessageDialog(context);
					dialog.setTitle(contact.getSearchKey());
					dialog.setContentView(R.layout.dialog_listview);
					ListView listView = (ListView)dialog.findViewById(R.id.phone_list);
					List temp = new ArrayList();
					String numberStr;
					// The add sits in the update clause, so it runs after numberStr is set; the
					// list keeps the order of getPhones.
					for(Iterator iter = contact.getPhones().iterator();iter.hasNext();temp.add(numberStr)){
						numberStr = ((PhoneNumber)iter.next()).getNumber();
					}
					// Must stay last, because PhoneChooserItemListener treats the final position
					// as cancel.
					temp.add("取消");
					listView.setAdapter(new ArrayAdapter(context,R.layout.item_list_textview,temp));
					listView.setOnItemClickListener(new PhoneChooserItemListener(this,temp,context,dialog));
					dialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
