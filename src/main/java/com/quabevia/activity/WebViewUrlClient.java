/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded there, and returning
 * true stops the default handling.
 */
package com.quabevia.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewUrlClient extends WebViewClient {
	final WebViewActivity activity;
	
	WebViewUrlClient(WebViewActivity act){
		activity = act;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
