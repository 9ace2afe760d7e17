/*
 * Shows the about screen with a back button in the title bar. The version text fills a resource
 * template, and the customer-service phone and QQ from AppPreferences are appended to their
 * labels. Tapping the logo counts taps and turns on AppPreferences.logEnabled on the fifth.
 */
package com.quabevia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quabevia.R;
import com.quabevia.data.AppPreferences;
import com.quabevia.util.NetworkUtil;

public class AboutActivity extends BaseActivity {
	/**
	 * Logo taps since this activity was created; the count is not saved, so a new screen starts
	 * again at zero.
	 */
	private int clickCount;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivLogo:// 彩蛋功能

			clickCount++;
			// The check is equality, not >=, so only the fifth tap sets the flag and shows the
			// toast; later taps just keep counting.
			if (clickCount == 5) {
				AppPreferences.getInstance().logEnabled = true;
				showToast("开启日志成功");
			}

			break;
		case R.id.ivLeftIcon:

			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_about);
		setupTitleBar(R.string.title_about, R.drawable.icon_back, this);
		((TextView) findViewById(R.id.tvVersion)).setText(String
				.format(getResources().getString(R.string.text_about_version),
						NetworkUtil.getVersionName(this)));
		/* 客服电话 */
		((TextView) findViewById(R.id.tvPhone)).setText(getResources()
				.getString(R.string.text_about_phone) + AppPreferences.getInstance().csPhone);
		/* 客服QQ */
		((TextView) findViewById(R.id.tvQQ)).setText(getResources().getString(
				R.string.text_about_qq) + AppPreferences.getInstance().csQq);
		/* 运行日志，彩蛋功能 */
		findViewById(R.id.ivLogo).setOnClickListener(this);
	}
}
