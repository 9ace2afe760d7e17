/*
 * Handles three broadcast actions for the main tab screen. One records whether the dial pad is
 * shown, one switches to the tab given by tabindex and marks the contact tab as selected, and the
 * notice action is forwarded to NoticePopActivity.
 */
package com.quabevia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.aicall.R;

final class MainBroadcastReceiver extends BroadcastReceiver {

	final MainTabActivity activity;

	MainBroadcastReceiver(MainTabActivity maintabactivity) {
		activity = maintabactivity;
	}

	public final void onReceive(Context context, Intent intent) {
		if ("cn.aicall.show.dailpad".equals(intent.getAction())) {
			boolean flag = intent.getBooleanExtra("state", false);
			activity.dialpadVisible = flag;
		} else if ("cn.aicall.switch.tab".equals(intent.getAction())) {
			activity.tabHost.setCurrentTab(intent.getIntExtra("tabindex", 0));

			// The icon and selectedTab updates always mark the contact tab, whatever tabindex was
			// sent.
			activity.tabIcons[1].setSelected(true);
			
			activity.tabIcons[0].setSelected(false);
			
			activity.selectedTab = R.id.tabContact;
			
		} else if ("cn.aicall.notice".equals(intent.getAction())) {
			try {
				intent.setClass(activity.getApplicationContext(),
						NoticePopActivity.class);
				activity.startActivity(intent);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
