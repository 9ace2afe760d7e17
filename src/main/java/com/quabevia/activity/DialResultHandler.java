package com.quabevia.activity;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.List;

/**
 * Takes loaded contacts and recent calls and pushes them into the call list adapter.
 */
final class DialResultHandler extends Handler {

	final DialActivity activity;

	DialResultHandler(DialActivity dialactivity) {
		super();
		activity = dialactivity;
	}

	@SuppressWarnings("unchecked")
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			try {
				if (message.obj != null) {
					// For what 1, obj holds the call log map at index 0 and the recent numbers at
					// index 1. Both are kept statically on DialActivity.
					Object[] data = (Object[]) message.obj;
					DialActivity.callLogs = (HashMap) data[0];
					DialActivity.recentNumbers = (List) data[1];
					activity.callAdapter.setData(DialActivity.callLogs, DialActivity.recentNumbers);
				}
				// While not attached, the data is still stored but marked for a later refresh.
				if (activity.attached)
					activity.needsRefresh = false;
				else
					activity.needsRefresh = true;
				activity.callAdapter.notifyDataSetChanged();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;
		}
	}
}
