/*
 * Each touch sets refreshing, which HostSelectedListener consumes. A finger-up while hostCount is
 * 0 starts a host-list fetch, or shows a network error when offline, and is consumed.
 */
package com.quabevia.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.quabevia.net.ApiClient;
import com.quabevia.util.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

final class HostTouchListener implements OnTouchListener {
	final BaseHostActivity activity;
	
	HostTouchListener(BaseHostActivity act){
		activity = act;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.refreshing = true;
		if(event.getAction() == MotionEvent.ACTION_UP){
			if(ApiClient.hostCount == 0){
				if (!NetworkUtil.isNetworkAvailable()) {
					activity.showNetworkError(false);
				} else {
					// 需要获取接入点，使用友盟的更新策略
					activity.showProgress(R.string.config_progress);
					MobclickAgent.updateOnlineConfig(activity);
					
					activity.handler.sendEmptyMessageDelayed(1, 2 * 1000);
				}
				// Returning true keeps the view from handling this touch, while the false below
				// lets it respond as usual.
				return true;
			}
		}
		return false;
	}
}
