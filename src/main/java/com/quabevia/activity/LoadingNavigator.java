/*
 * Leaves the loading screen for LoginActivity when AppPreferences reports missing credentials,
 * otherwise for MainTabActivity, and finishes the loading activity in both cases.
 */
package com.quabevia.activity;

import com.quabevia.data.AppPreferences;

final class LoadingNavigator implements Runnable{

	final LoadingActivity activity;

	LoadingNavigator(LoadingActivity loadingactivity) {
		activity = loadingactivity;
	}

	public final void run() {
		if (AppPreferences.getInstance().isCredentialMissing())
			activity.startWithTransition(LoginActivity.class);
		else
			activity.startWithTransition(MainTabActivity.class);
		activity.finish();
	}
}
