/*
 * Fetches the cached location for one phone number through LocatHelper and stores it in
 * DialActivity's location field.
 */
package com.quabevia.activity;

import com.quabevia.helper.LocatHelper;

final class PhoneNumberLookupTask implements Runnable {

	final DialActivity activity;
	private final String phoneNumber;

	PhoneNumberLookupTask(DialActivity dialactivity, String number) {
		activity = dialactivity;
		phoneNumber = number;
	}

	public final void run() {
		activity.location = LocatHelper.getCachedLocation(phoneNumber);
	}
}
