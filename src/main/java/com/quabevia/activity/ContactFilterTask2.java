/*
 * Filters the shared contact list against a keyword, sorts the hits with ContactComparator2, and
 * hands them to the activity's adapter to redraw. The keyword is upper-cased and compiled twice as
 * a regular expression, once as it is and once anchored to the start.
 */
package com.quabevia.activity;

import com.quabevia.data.ContactData;

import java.util.Collections;
import java.util.regex.Pattern;

final class ContactFilterTask2 implements Runnable
{
	final ContactActivity activity;
	private final String keyword;
	
	ContactFilterTask2(final ContactActivity cA, final String key)
	{
		activity = cA;
		keyword = key;
	}
	
	@Override public final void run()
	{
		// The activity's list is reused, so clearing it drops the previous search's results before
		// new ones are added.
		activity.filteredContacts.clear();
		
		final String key = keyword.toUpperCase();
		final Pattern pattern = Pattern.compile(key);
		final Pattern prefixPattern = Pattern.compile("^" + key);
		
		for (int i = 0, length = ContactActivity.contacts.size(); i < length; ++i)
		{
			final ContactData c = (ContactData)ContactActivity.contacts.get(i);
			
			if (c.match(pattern, prefixPattern))
				activity.filteredContacts.add(c);
		}
		
		if (activity.filteredContacts.size() > 0)
		{
			// Sets a process-wide system property that the JDK's sorting reads to choose its
			// legacy merge sort; it is not local to this sort.
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			Collections.sort(activity.filteredContacts, new ContactComparator2(activity));
		}
		
		// The adapter gets the keyword as typed, not upper-cased, plus the activity's own list
		// rather than a copy.
		activity.adapter.setSearching(keyword);
		activity.adapter.setContacts(activity.filteredContacts);
		activity.adapter.notifyDataSetChanged();
	}
}
