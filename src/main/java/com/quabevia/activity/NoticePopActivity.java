/*
 * Slides in a popup that lists the notices passed in the "msg" extra, a JSON array of objects with
 * "title" and "msg", one inflated row each. The close button is handled by NoticeCloseListener. A
 * touch below the popup finishes the activity, and any parse failure finishes it through the catch
 * block.
 */
package com.quabevia.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticePopActivity extends BaseActivity {
	
	View popupView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_popup_notice);
		
		this.popupView = findViewById(R.id.popupLayout);
		LinearLayout msgLayout = (LinearLayout)findViewById(R.id.noticeContainer);
	    this.findViewById(R.id.close).setOnClickListener(new NoticeCloseListener(this));
	    
	    try	{
	    	String notices = this.getIntent().getStringExtra("msg");
	    	JSONArray noticeArray = new JSONArray(notices);
	    	// An empty array calls finish; the loop below then adds no rows.
	    	if (noticeArray.length() == 0)	{
	    		this.finish();
	    	}
			
	    	int counter = noticeArray.length();
			for (int index = 0; index < counter; ++index) {
				JSONObject noticeObject = noticeArray.getJSONObject(index);
				View noticeLayout = RelativeLayout
						.inflate(this, R.layout.listitem_popup_notice, null);
				TextView titleView = (TextView) noticeLayout
						.findViewById(R.id.text1);
				TextView msgView = (TextView) noticeLayout
						.findViewById(R.id.text2);
				titleView.setText(noticeObject.getString("title"));
				msgView.setText(noticeObject.getString("msg"));
				msgLayout.addView(noticeLayout);
			}

			popupView.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_in_left));
			popupView.setVisibility(View.VISIBLE);
		} catch (Exception exception) {
			exception.printStackTrace();
			this.finish();
		}
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach here; with a popup 400 px tall, a tap at
		// y=600 finishes the activity while one at y=200 goes to the default handling.
		boolean isTouched = true;
		// A touch below the popup closes it
		if (event.getY() > this.popupView.getHeight()) {
			finish();
		} else {
			isTouched = super.onTouchEvent(event);
		}

		return isTouched;
	}
}
