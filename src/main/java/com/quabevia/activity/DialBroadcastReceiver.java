/*
 * Handles three broadcast actions for the dial screen: showing or hiding the dial pad, clearing
 * the typed number, and reporting download progress through the progress bar and version text.
 */
package com.quabevia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class DialBroadcastReceiver extends BroadcastReceiver
{
	final DialActivity activity;

	DialBroadcastReceiver(final DialActivity dA)
	{
		activity = dA;
	}
	
	@Override public final void onReceive(Context context, Intent intent)
	{
		if ("cn.aicall.show.dailpad".equals(intent.getAction()))
		{
			final boolean show = intent.getBooleanExtra("state", false);
			
			// A hide request always animates, but a show request animates only when the pad is not
			// already marked enabled, so repeated show broadcasts don't replay the slide.
			if (!show || (show && !activity.enabled))
				DialActivity.playSlideAnimation(activity, show);
				
			activity.enabled = show;
		}
		else if ("cn.aicall.clear.keypadnum".equals(intent.getAction()))
		{
			activity.numberInput.setText("");
		}
		else if ("cn.aicall.progress".equals(intent.getAction()))
		{
			final int curLength = intent.getIntExtra("curLength", 0);
			// Missing extras default to 0 of 100. Once the current length reaches the file length,
			// say 100 of 100, the bar is hidden and the text cleared.
			final int fileLength = intent.getIntExtra("fileLength", 100);
			
			activity.progressBar.setMax(fileLength);
			activity.progressBar.setProgress(curLength);
			activity.progressBar.setVisibility(View.VISIBLE);
			
			activity.versionText.setText("正在努力为您下载...");
			
			if (curLength >= fileLength)
			{
				activity.versionText.setText("");
				activity.progressBar.setVisibility(View.GONE);
			}
		}
	}
}
