/*
 * Every progress update makes loadingView visible and a value of 100 hides it, so each later load
 * shows it again.
 */
package com.quabevia.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewProgressClient extends WebChromeClient {
	final WebViewActivity activity;

	WebViewProgressClient(WebViewActivity act){
		activity = act;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.loadingView.setVisibility(View.VISIBLE);
		if (newProgress == 100) {
			activity.loadingView.setVisibility(View.GONE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
