/*
 * Base for the app's fragments. The title-bar helper puts the icon on the right instead of the
 * left, transition helpers start an activity with the slide animations, and resume and pause go to
 * MobclickAgent. Each resume also starts DeyxService with the "cn.aicall.query.msg" action unless
 * AppPreferences reports today's query done, then re-initialises CrashHandler.
 */
package com.quabevia.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabevia.R;
import com.quabevia.data.AppPreferences;
import com.quabevia.helper.CrashHandler;
import com.quabevia.service.DeyxService;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment implements OnClickListener {

	protected static void setupTitleBar(View view, int titleId, int iconId, OnClickListener listener) {
		((TextView) view.findViewById(R.id.tvTitle)).setText(titleId);
		ImageView ivLeftIcon = (ImageView) view.findViewById(R.id.ivLeftIcon);
		// Mirror of BaseActivity.setupTitleBar: the left icon is cleared and the right one gets
		// iconId, while both still receive the listener.
		ivLeftIcon.setImageResource(0);
		ImageView ivRightIcon = (ImageView) view.findViewById(R.id.ivRightIcon);
		ivRightIcon.setImageResource(iconId);
		ivLeftIcon.setOnClickListener(listener);
		ivRightIcon.setOnClickListener(listener);
	}

	protected final void startWithTransition(Intent i) {
		startActivity(i);
		// getActivity() returns null while the fragment is detached, so these helpers need an
		// attached fragment.
		getActivity().overridePendingTransition(R.anim.slide_zoom_in, R.anim.slide_down_out);
	}

	protected final void startWithTransition(Class<?> c) {
		Intent i = new Intent(getActivity(), c);
		startActivity(i);
		getActivity().overridePendingTransition(R.anim.slide_zoom_in, R.anim.slide_down_out);
	}

	@Override
	public void onClick(View v) {
	}


	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
		if (!AppPreferences.getInstance().isQueryToday()) {
			Intent intent = new Intent(getActivity(), DeyxService.class);
			intent.setAction("cn.aicall.query.msg");
			getActivity().startService(intent);
		}
		CrashHandler.getInstance().init(getActivity());
	}

}
