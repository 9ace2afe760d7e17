/*
 * Ranks contacts that a search has matched, using the position of each match inside the contact's
 * name, pinyin name and matched phone number.
 */
package com.quabevia.activity;

import com.quabevia.data.ContactData;

import java.util.Comparator;

final class ContactComparator2 implements Comparator
{
	final ContactActivity activity;
	
	ContactComparator2(final ContactActivity cA)
	{
		activity = cA;
	}

	// Orders contacts by the summed positions of their matched parts
	@Override public final int compare(final Object c1, final Object c2)
	{
		final ContactData contact1 = (ContactData)c1;
		final ContactData contact2 = (ContactData)c2;
		
		// indexOf gives -1 for a part with no match, so a missing part lowers the sum below that
		// of a match at the start.
		final int p1 = contact1.getName().indexOf(contact1.nameMatch);
		final int pp1 = contact1.pinyinName.indexOf(contact1.pinyinMatch);
		final int pt1 = contact1.getMatchedPhone().getNumber().indexOf(contact1.listPhoneMatch);
		
		final int p2 = contact2.getName().indexOf(contact2.nameMatch);
		final int pp2 = contact2.pinyinName.indexOf(contact2.pinyinMatch);
		final int pt2 = contact2.getMatchedPhone().getNumber().indexOf(contact2.listPhoneMatch);
		
		// For example, name match at 0, no pinyin match (-1) and phone match at 3 sum to 2, which
		// sorts ahead of a contact summing to 4.
		final int sum1 = p1 + pp1 + pt1;
		final int sum2 = p2 + pp2 + pt2;
		
		return sum1 > sum2 ? 1 : sum1 < sum2 ? -1 : 0;
	}
}
