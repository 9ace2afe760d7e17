/*
 * Shows a loading screen with back disabled, then after 2000 ms runs LoadingNavigator through a
 * main-thread handler.
 */
package com.quabevia.activity;

import android.os.Bundle;
import android.os.Handler;

public class LoadingActivity extends BaseActivity {
	
	public void onBackPressed() {	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_loading);
		
		Handler handler = new Handler();
		handler.postDelayed(new LoadingNavigator(this), 2000);
	}
}
