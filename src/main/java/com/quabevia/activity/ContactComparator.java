package com.quabevia.activity;

import android.text.TextUtils;

import com.quabevia.data.ContactData;

import java.util.Comparator;

/**
 * Orders the contacts matched by the dial filter.
 */
final class ContactComparator implements Comparator<Object> {

	final DialActivity activity;

	ContactComparator(DialActivity dialactivity) {
		activity = dialactivity;
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		ContactData contactData = (ContactData) obj1;
		ContactData contactData1 = (ContactData) obj2;
		return compareContacts(contactData, contactData1);
	}

	/**
	 * Without short-spelling matches, contacts with a pinyinMatch rank first (0 against 100).
	 * Otherwise the rank is where shortSpell sits in shortSpellMatch, so index 0 sorts before
	 * index 3. A missing match counts as 100, and a shortSpellMatch lacking it gives -1.
	 */
	private static int compareContacts(ContactData contactData,
			ContactData contactData1) {
		
		int i = 0;
		try {
		if (TextUtils.isEmpty(contactData.shortSpellMatch)
				&& TextUtils.isEmpty(contactData1.shortSpellMatch)) {
			if (!TextUtils.isEmpty(contactData.pinyinMatch)
					|| !TextUtils.isEmpty(contactData1.pinyinMatch))
				i = Integer.valueOf(
						TextUtils.isEmpty(contactData.pinyinMatch) ? 100 : 0)
						.compareTo(Integer.valueOf(TextUtils
								.isEmpty(contactData1.pinyinMatch) ? 100 : 0));
		} else {
			i = Integer.valueOf(
					!TextUtils.isEmpty(contactData.shortSpellMatch) ? contactData.shortSpellMatch
							.indexOf(contactData.shortSpell) : 100).compareTo(
					Integer.valueOf(!TextUtils.isEmpty(contactData1.shortSpellMatch) ? contactData1.shortSpellMatch
							.indexOf(contactData1.shortSpell) : 100));
		}
		
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
		// Any exception leaves 0, so the pair counts as equal.
		return i;
	}
}
