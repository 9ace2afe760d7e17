/*
 * Shows the page named by the url extra in a WebView, titled by the title extra or by app_name
 * when it is absent. WebViewUrlClient and WebViewProgressClient are attached before loading, and
 * Back steps back through the page history before it closes the screen.
 */
package com.quabevia.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.aicall.R;

public class WebViewActivity extends BaseActivity implements View.OnClickListener{
	private WebView	webView;
	View			loadingView;
	
	
	WebViewClient webViewClient = new WebViewUrlClient(this);
	
	
	WebChromeClient webChromeClient = new WebViewProgressClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_layout);

		setupTitleBar(getIntent().getIntExtra("title",
				R.string.app_name), R.drawable.tt_back_normal, this);
		loadingView = findViewById(R.id.loading_view);
		webView = (WebView) findViewById(R.id.web_view);
		
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setHorizontalScrollBarEnabled(true);
		
		
		// The intent must carry extras: getExtras() returns null without them, and this call then
		// throws.
		String url = getIntent().getExtras().getString("url");
		webView.loadUrl(url);
	}
	
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()){
			webView.goBack();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ivLeftIcon:
			finish();
			break;
		default:
		}
	}

	
	
}
