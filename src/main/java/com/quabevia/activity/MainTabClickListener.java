/*
 * Switches among the four bottom tabs. A tap on a new tab records its id, shows the matching page
 * and highlights only the icon whose id equals the tapped view's id.
 */
package com.quabevia.activity;

import android.view.View;
import android.widget.ImageView;

import cn.aicall.R;

final class MainTabClickListener implements View.OnClickListener {

	final MainTabActivity activity;

	MainTabClickListener(MainTabActivity maintabactivity) {
		activity = maintabactivity;
	}

	@Override
	public final void onClick(View view) {
		// A tap on the tab that is already selected only matters for the dial tab, where it
		// toggles the dial pad.
		if (view.getId() == activity.selectedTab) {
			if (activity.selectedTab == R.id.tabDail) {
				activity.sendDialpadState(!activity.dialpadVisible);
			}
			return;
		}
		
		activity.selectedTab = view.getId();
		switch (view.getId()) {
		case R.id.tabDail:
			activity.tabHost.setCurrentTab(0);
			// Entering the dial tab from another tab always opens the pad.
			activity.sendDialpadState(true);
			break;

		case R.id.tabContact:
			activity.tabHost.setCurrentTab(1);
			break;

		case R.id.tabRecharge:
			activity.tabHost.setCurrentTab(2);
			break;

		case R.id.tabConfig:
			activity.tabHost.setCurrentTab(3);
			break;
		default:
		}
		
		for (ImageView imageview : activity.tabIcons) {
			imageview.setSelected(imageview.getId() == view.getId());
		}

	}
}
