/*
 * Screen with three entries, each opening WebViewActivity with a URL held by AppPreferences and a
 * title string resource; the left title icon closes the screen.
 */
package com.quabevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quabevia.data.AppPreferences;

public class ExplainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_explain);
		this.setupTitleBar(R.string.explain_title, R.drawable.shape_title_cencal, this);
		
		this.findViewById(R.id.explain_tab_payinfo).setOnClickListener(this);
		this.findViewById(R.id.explain_tab_feedback).setOnClickListener(this);
		this.findViewById(R.id.explain_tab_help).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Built for every click but started only by the three entries; the close branch ignores
		// it.
		Intent intent = new Intent(this, WebViewActivity.class);
		switch (v.getId()) {
		case R.id.ivLeftIcon:
			finish();
			break;
		case R.id.explain_tab_payinfo:
			intent.putExtra("url", AppPreferences.getInstance().payUrl);
			// The title is passed as a string resource id (an int), not as text.
			intent.putExtra("title", R.string.explain_content1);
			startWithTransition(intent);
			break;
		case R.id.explain_tab_feedback:
			intent.putExtra("url", AppPreferences.getInstance().feeUrl);
			intent.putExtra("title", R.string.explain_content2);
			startWithTransition(intent);
			break;
		case R.id.explain_tab_help:
			intent.putExtra("url", AppPreferences.getInstance().helpUrl);
			intent.putExtra("title", R.string.explain_content3);
			startWithTransition(intent);
			break;
		}
	}

}
