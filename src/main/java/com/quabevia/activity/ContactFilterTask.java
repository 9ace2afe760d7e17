/*
 * Filters contacts by the dialed digits. Each key becomes its letter group from
 * DialActivity.KEY_LETTERS, the groups are joined and compiled as a regex, and matching contacts
 * are sorted with ContactComparator and shown in place of the dial list. Empty input brings the
 * dial list back instead.
 */
package com.quabevia.activity;

import android.text.TextUtils;
import android.view.View;

import com.quabevia.data.ContactData;
import com.quabevia.util.ContactUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

final class ContactFilterTask implements Runnable {

	final DialActivity activity;
	private final String input;

	ContactFilterTask(DialActivity dialactivity, String s) {
		activity = dialactivity;
		input = s;
	}

	public final void run() {
		try{
				if (TextUtils.isEmpty(input)) {
					activity.dialListView.setVisibility(View.VISIBLE);
					activity.contactListView.setVisibility(View.GONE);
					return;
				}
			
				// map each dialed key to its letter group
				StringBuilder stringbuilder = new StringBuilder();
				for (int i = 0; i < input.length(); i++) {
					char c = input.charAt(i);
					// '+' uses the extra group at index 10, and other characters use their
					// position in "1234567890", so '1' maps to 0 and '0' maps to 9. A character
					// outside that set gives index -1, which throws, and the outer catch ends the
					// task.
					if (c == '+')
						stringbuilder.append(DialActivity.KEY_LETTERS[10]);
					else
						stringbuilder.append(DialActivity.KEY_LETTERS["1234567890".indexOf(c)]);
				}
	
				String s = stringbuilder.toString();
				List<ContactData> dataList = ContactUtil.getInstance().getContacts();
				// With no contacts loaded, both lists keep their current visibility.
				if (dataList.size() == 0 || s.length() <= 0)
					return;
				ArrayList<ContactData> list = new ArrayList<ContactData>();
				
				// pattern finds the key groups anywhere, and prefixPattern only at the start.
				Pattern pattern = Pattern.compile(s);
				Pattern prefixPattern = Pattern.compile("^" + s);
				for (ContactData contactData : dataList){
					if (DialActivity.matchContact(contactData, pattern, prefixPattern)) {
						list.add(contactData);
						}
			
				}

				if (list.size() > 0) {
					// The system property asks Collections.sort for the legacy merge sort and is
					// set just before the sort call.
					System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
					Collections.sort(list, new ContactComparator(activity));
				}
				activity.contactAdapter.setContacts(list);
				activity.contactListView.setVisibility(View.VISIBLE);
				activity.dialListView.setVisibility(View.GONE);
		}catch(Exception e){
			e.printStackTrace();
			
		}
	}
}
