/*
 * Lists the saved notices. The string from AppPreferences is parsed as a JSON array of objects
 * with "title" and "msg", and each object is inflated into a row appended to the container. An
 * empty string shows the placeholder instead, and only the back icon is handled.
 */
package com.quabevia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabevia.data.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeActivity extends BaseActivity {
	
	public void onClick(View view)	{
		switch (view.getId())	{
		case R.id.ivLeftIcon:
			finish();
			break;
		default: 
			break;
		}
	}
	
	protected void onCreate(Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		setupTitleBar(R.string.notice_title, R.drawable.title_back, this);
		LinearLayout noticeLayout = (LinearLayout)findViewById(R.id.noticeContainer);
		String noticeMsg = AppPreferences.getInstance().getNoticeMsg();
		if (TextUtils.isEmpty(noticeMsg))	{
			findViewById(R.id.noticeEmpty).setVisibility(View.VISIBLE);
		}	else	{
			findViewById(R.id.noticeEmpty).setVisibility(View.GONE);
			
			try {
				JSONArray msgArray = new JSONArray(noticeMsg);
				int msgCounter = msgArray.length();
				for (int index = 0; index < msgCounter; ++index) {
					JSONObject msgObject = msgArray.getJSONObject(index);
					View msgLayout = RelativeLayout
							.inflate(this, R.layout.listitem_notice, null);
					TextView titleView = (TextView) msgLayout
							.findViewById(R.id.text1);
					TextView msgView = (TextView) msgLayout
							.findViewById(R.id.text2);
					titleView.setText(msgObject.getString("title"));
					msgView.setText(msgObject.getString("msg"));
					noticeLayout.addView(msgLayout);
				}
			} catch (JSONException exception) {
				exception.printStackTrace();
			}
		}	
		return;
	}
}
