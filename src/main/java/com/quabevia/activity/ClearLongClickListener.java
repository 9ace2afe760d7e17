/*
 * Clears the dial activity's number input on a long press and returns true so the press counts as
 * handled.
 */
package com.quabevia.activity;

import android.view.View;

final class ClearLongClickListener implements View.OnLongClickListener
{
	final DialActivity activity;
	
	ClearLongClickListener(final DialActivity dA)
	{
		activity = dA;
	}

	@Override public final boolean onLongClick(View v)
	{
		activity.numberInput.setText("");
		
		return true;
	}
}
