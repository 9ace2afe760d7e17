/*
 * Background start-up job that loads the call log, then the contacts, then initializes
 * LocatHelper, all against the static MyApplication.application context rather than the stored
 * field.
 */
package com.quabevia.activity;

import com.quabevia.helper.LocatHelper;
import com.quabevia.util.CallLogUtil;
import com.quabevia.util.ContactUtil;

final class AppInitTask implements Runnable {

	final MyApplication application;

	AppInitTask(MyApplication myapplication) {
		application = myapplication;
	}

	public final void run() {
		CallLogUtil.getInstance().loadCallLog(MyApplication.application);
		ContactUtil.getInstance().loadContacts(MyApplication.application);
		LocatHelper.init(MyApplication.application);
	}
}
