/*
 * Settings fragment whose onCreateView wires one click handler to twelve rows. Each row opens a
 * screen, composes an SMS, checks for updates, logs out or quits. An update check first uses the
 * flags cached in AppPreferences. When hasConf is true, confFlags 0 to 2 give the version, change
 * list and download url for showUpdateDialog; otherwise UpdateCheckTask runs if the network is up.
 * onResume marks the version text with an icon while a config is present.
 */
package com.quabevia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quabevia.data.AppPreferences;
import com.quabevia.helper.LocatHelper;
import com.quabevia.util.NetworkUtil;
import com.quabevia.util.PhoneUtil;
import com.quabevia.widget.MessageDialog;

public class MoreActivity extends BaseFragment {
	
	private TextView versionText;

	/**
	 * The single install button goes to MoreDownloadListener together with the url; the cancel
	 * button carries the check_now text.
	 */
	final void showUpdateDialog(String version, String changeList, String url) {
		MessageDialog dialog = new MessageDialog(this.getActivity());
		dialog.setTitle("最新版本 " + version);
		dialog.setMessage(changeList);
		dialog.setCancelButton(R.string.check_now);
		dialog.setButtons(new String[]{"安装"});
		dialog.setOnButtonClickListener(new MoreDownloadListener(this, url));
		dialog.show();
	}
	
	@Override
	public void onClick(View view)	{
		
		switch (view.getId())	{
		
		case R.id.updatePhone:
			this.startWithTransition(AccountActivity.class);
			return;
		
		case R.id.updatePassword:
			this.startWithTransition(PasswordSetActivity.class);
			return;
		
		case R.id.findPassword:
			this.startWithTransition(PasswordFindActivity.class);
			return;
			
		case R.id.showQuestions:
			this.startWithTransition(ExplainActivity.class);
			return;
			
		case R.id.phoneFeedback:
			// An empty smsto: address opens the SMS composer with the body filled in and the
			// recipient left to the user.
			Uri uri = Uri.parse("smsto:");
			Intent smsIntent = new Intent("android.intent.action.SENDTO", uri);
			smsIntent.putExtra("sms_body", this.getResources().getString(R.string.sms_text));
			startActivity(smsIntent);
			return;
			
		case R.id.dialSetting:
			this.startWithTransition(DialSetActivity.class);
			return;
			
		case R.id.autoUpdate:
			if (AppPreferences.getInstance().hasConf())	{
				// Needs at least three entries whenever hasConf is true, in the order version,
				// change list, url.
				String[] confs = AppPreferences.getInstance().confFlags;
				this.showUpdateDialog(confs[0], confs[1], confs[2]);
				return;
			}
			
			if (!NetworkUtil.isNetworkAvailable()) {
				Toast.makeText(this.getActivity(), "当前无网络连接", Toast.LENGTH_SHORT).show();
				return;
			}

			new UpdateCheckTask(this).execute();
			return;
			
		case R.id.viewNotice:
			this.startWithTransition(NoticeActivity.class);
			return;
			
		case R.id.viewHow:
			Intent intent = new Intent(this.getActivity(), WebViewActivity.class);
			intent.putExtra("url", "http://wap.dialer.example");
			this.startWithTransition(intent);
			return;
			
		case R.id.aboutView:
			this.startWithTransition(AboutActivity.class);
			return;
			
		// Only opens the login screen; nothing here clears the stored credentials.
		case R.id.logout:
			this.startWithTransition(LoginActivity.class);
			return;
			
		case R.id.exit:
			// Tracked activities are always finished, but the process itself is ended only when
			// LocatHelper.ready is true, after the log writer is stopped and a 500 ms wait.
			try {
				MyApplication.getInstance().finishActivities();
				if (LocatHelper.ready)	{
					PhoneUtil.stopLogWriter();
					Thread.sleep(500);
					System.exit(0);
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			return;	
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)	{
		View view = layoutInflater.inflate(R.layout.activity_more, null);
		this.setupTitleBar(view, R.string.more_tab_title, 0, null);
		this.versionText = (TextView)view.findViewById(R.id.versionText);
		this.versionText.setText(NetworkUtil.getVersionName(this.getActivity()));
		// Every id must exist in activity_more, since a null from findViewById would make the
		// listener call below throw.
		int[] viewIds = new int[]{R.id.updatePhone, R.id.updatePassword, R.id.findPassword, 
				R.id.showQuestions, R.id.phoneFeedback, R.id.dialSetting, R.id.autoUpdate, R.id.viewNotice, 
				R.id.viewHow, R.id.aboutView, R.id.logout, R.id.exit};
		
		int length = viewIds.length;
		for (int index = 0; index < length; ++index)	{
			view.findViewById(viewIds[index]).setOnClickListener(this);
		}
		
		return view;
	}
	
	
	public void onResume() {
		super.onResume();
		// The icon is set here but never cleared, so it stays until the view is created again.
		if (AppPreferences.getInstance().hasConf()) {
			this.versionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.summary_new_0, 0, 0, 0);
		}
	}
}
