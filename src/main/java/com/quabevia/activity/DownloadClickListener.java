/*
 * On click, passes the third entry of params to the download manager and opens DownloadedActivity
 * with the returned code as its "result" extra; params needs at least three entries.
 */
package com.quabevia.activity;

import android.content.Intent;
import android.view.View;

import com.quabevia.helper.DownloadManager;

final class DownloadClickListener implements View.OnClickListener
{
	final DialActivity activity;
	private final String[] params;
	
	DownloadClickListener(final DialActivity dA, final String[] p)
	{
		activity = dA;
		params = p;
	}

	@Override public final void onClick(View v)
	{
		final int result = DownloadManager.getInstance().startDownload(params[2]);
		
		final Intent i = new Intent(activity.getActivity(), DownloadedActivity.class);
		
		i.putExtra("result", result);
		activity.startActivity(i);
	}
}
