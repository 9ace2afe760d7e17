/*
 * Hosts the four main screens in a FragmentTabHost whose indicators are blank views. The visible
 * tab buttons are four ImageViews whose clicks go to MainTabClickListener. selectedTab holds the
 * id of the chosen icon and survives recreation through the saved bundle. While the activity is
 * resumed, MainBroadcastReceiver listens for the dialpad, notice and tab-switch actions, and it is
 * unregistered in onPause. sendDialpadState stores the dialpad flag and broadcasts it, and two
 * back presses within 2.3 seconds exit the app.
 */
package com.quabevia.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.Toast;

import com.quabevia.util.NetworkUtil;

public class MainTabActivity extends FragmentActivity implements TabHost.OnTabChangeListener {
	
	ImageView[] tabIcons;
	@SuppressWarnings("rawtypes")
	private Class[] tabClasses = {
		DialActivity.class, ContactActivity.class, RechargeActivity.class, MoreActivity.class	
	};

	FragmentTabHost tabHost;
	/**
	 * Holds a view id, not a tab index; onCreate marks as selected the icon whose id equals it.
	 */
	int selectedTab = R.id.tabDail;
	boolean dialpadVisible = true;
	View.OnClickListener tabClickListener = new MainTabClickListener(this);
	BroadcastReceiver actionReceiver = new MainBroadcastReceiver(this);
	
	/**
	 * Uses the same action the receiver registers for in onResume, so while resumed this activity
	 * also receives its own broadcast.
	 */
	final void sendDialpadState(boolean newState)	{
		this.dialpadVisible = newState;
		Intent intent = new Intent("cn.aicall.show.dailpad");
		intent.putExtra("state", this.dialpadVisible);
		sendBroadcast(intent);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);
		
		MyApplication.getInstance().addActivity(this);
		this.tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
		this.tabHost.setup(this, this.getSupportFragmentManager(), R.id.tabContent);

		int tabCount = this.tabClasses.length;
		for (int index = 0; index < tabCount; ++index)	{
			String tabName = String.valueOf(index);
			// Tags are "0" to "3" and each indicator is an empty View, so the host's own tab strip
			// shows nothing and switching is left to the icon listener.
			TabHost.TabSpec tabSpec = this.tabHost.newTabSpec(tabName).setIndicator(new View(this));
			this.tabHost.addTab(tabSpec, this.tabClasses[index], null);
		}
		
		this.tabHost.setOnTabChangedListener(this);
		this.tabIcons = new ImageView[4];
		this.tabIcons[0] = (ImageView)findViewById(R.id.tabDail);
		this.tabIcons[1] = (ImageView)findViewById(R.id.tabContact);
		this.tabIcons[2] = (ImageView)findViewById(R.id.tabRecharge);
		this.tabIcons[3] = (ImageView)findViewById(R.id.tabConfig);
		
		if (savedInstanceState != null)	{
			this.selectedTab = savedInstanceState.getInt("tab", 0);
		}
		
		for (ImageView imageView : this.tabIcons)	{
			imageView.setOnClickListener(this.tabClickListener);
			imageView.setSelected(imageView.getId() == this.selectedTab);
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().removeActivity(this);
	}
	
	long lastBackPressTime = 0;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK)	{
			// Event time is milliseconds of uptime. Presses at 10000 and 11500 differ by 1500,
			// which is under 2300, so the second press exits; presses at 10000 and 13000 show the
			// toast again and restart the window.
			long eventTime = event.getEventTime();
			// A second back press within 2.3 seconds exits the app
			if ((eventTime - this.lastBackPressTime) < 2300L) {
				NetworkUtil.exitApp(this);
			} else {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				this.lastBackPressTime = eventTime;
			}
		}	else	{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	protected void onPause() {
		super.onPause();
		this.unregisterReceiver(this.actionReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("cn.aicall.show.dailpad");
		intentFilter.addAction("cn.aicall.notice");
		intentFilter.addAction("cn.aicall.switch.tab");
		this.registerReceiver(this.actionReceiver, intentFilter);
	}
	
	protected void onSaveInstanceState(Bundle outState)	{
		super.onSaveInstanceState(outState);
		outState.putInt("tab", selectedTab);
	}
	
	public void onTabChanged(String str)	{}
}
