/*
 * Starts CallingActivity for the dial button of a SimpleContactAdapter row, passing the button
 * tag's text as the "phone" extra. Clicks from any other view id do nothing.
 */
package com.quabevia.adapter;

import android.content.Intent;
import android.view.View;

import com.quabevia.R;
import com.quabevia.activity.CallingActivity;

final class SimpleContactClickListener implements View.OnClickListener {
	final SimpleContactAdapter owner;

	SimpleContactClickListener(SimpleContactAdapter contactAdapter) {
		owner = contactAdapter;
	}

	@Override
	public final void onClick(View view) {
		int id =view.getId();
		switch (id){
		case R.id.contact_holder_dial:
			Intent intent = new Intent(view.getContext(), CallingActivity.class);
			intent.putExtra("phone", view.getTag().toString());
			view.getContext().startActivity(intent);
			break;
		}
	}
}
