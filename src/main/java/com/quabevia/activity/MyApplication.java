/*
 * Process-wide application object that keeps static handles to itself, a list of open activities
 * and the most recently added activity. onCreate installs the crash handler and loads the saved
 * config. It then fills ApiClient's static settings in order: app id, version, the host list and
 * key from NativeHelper, a saved host list that overrides them, and the base URL. Last, it starts
 * AppInitTask on a new thread, starts DeyxService when an account is saved, and registers
 * AutoAnswerReceiver for phone-state broadcasts at maximum priority.
 */
package com.quabevia.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.quabevia.data.AppPreferences;
import com.quabevia.helper.CrashHandler;
import com.quabevia.helper.NativeHelper;
import com.quabevia.net.ApiClient;
import com.quabevia.service.AutoAnswerReceiver;
import com.quabevia.service.DeyxService;
import com.quabevia.util.NetworkUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application	{
	
	public static MyApplication application = null;
	private List activities = new LinkedList();
	public static Activity currentActivity;
	public static MyApplication instance;
	
	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}

		return instance;
	}
	
	public final void addActivity(Activity activity)	{
		// Set before the null check, so currentActivity always follows the latest caller.
		currentActivity = activity;
		if (this.activities == null)	{
			return;
		}	
		this.activities.add(activity);
	}
	
	public final void removeActivity(Activity activity)	{
		this.activities.remove(activity);
	}
	
	public final void finishActivities()	{
		try	{
			// Each finish is wrapped on its own so one failure does not stop the rest. The outer
			// loop runs once because return follows the inner loop, and the list is not cleared
			// here: entries leave it only through removeActivity.
			Iterator iterator = this.activities.iterator();
			while (true)	{
				while (iterator.hasNext())	{
					Activity activity = (Activity)iterator.next();
					try	{
						activity.finish();
					}	catch (Exception exception)	{
						exception.getLocalizedMessage();
					}
				}
				return;
			}
		}	catch (Exception exception)	{
			exception.getLocalizedMessage();
		}
	}
	
	public void onCreate() {
		super.onCreate();
		application = this;
		instance = this;
		CrashHandler.getInstance().init(this);
		AppPreferences.getInstance().loadConfig(this);
		try {
			// Default id, replaced below by the appchannel string with every "CHANNEL" removed.
			ApiClient.appId = "1314";
			ApiClient.appVersion = NetworkUtil.getVersionName(this);
			String channelId = this.getResources().getString(R.string.appchannel);
			if (channelId != null) {
				ApiClient.appId = channelId.replaceAll("CHANNEL", "");
			}
			ApiClient.hostList = NativeHelper.getStr0().split(",");
			ApiClient.secretKey = NativeHelper.getStr1();
			ApiClient.hostCount = ApiClient.hostList.length;
			
			// A saved host list wins over the built-in one, and hostCount is kept equal to
			// hostList.length each time.
			String confHosts =  AppPreferences.getInstance().getConfHosts();
			if (confHosts != null) {
				ApiClient.hostList = confHosts.split(",");
				ApiClient.hostCount = ApiClient.hostList.length;
			}
			
			ApiClient.baseUrl = AppPreferences.getInstance().getConfHost();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		(new Thread(new AppInitTask(this))).start();
		
		if (AppPreferences.getInstance().account != null)	{
			Intent intent = new Intent(this,  DeyxService.class);
			startService(intent);
		}
		IntentFilter intentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
		intentFilter.setPriority(Integer.MAX_VALUE);
		this.registerReceiver(new AutoAnswerReceiver(), intentFilter);
	}
	
}
