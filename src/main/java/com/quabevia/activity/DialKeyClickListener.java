/*
 * Handles a dial pad key press. The key's tag indexes DialActivity's digit and tone tables. The
 * digit is appended to the number without its spaces, and the result is reformatted back into the
 * input. A key tone and a short vibration follow when the preferences enable them.
 */
package com.quabevia.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.view.View;

import com.quabevia.data.AppPreferences;
import com.quabevia.util.PhoneUtil;

final class DialKeyClickListener implements View.OnClickListener
{
	final DialActivity activity;
	
	DialKeyClickListener(final DialActivity dA)
	{
		activity = dA;
	}

	@Override public final void onClick(View v)
	{
		// The tag must hold a decimal index valid in both DIGITS and keyCodes; otherwise parseInt
		// or the array access throws.
		final int index = Integer.parseInt(v.getTag().toString());
		// Strips the spaces that formatPhone inserted, so formatting always starts from bare
		// digits.
		String num = activity.numberInput.getText().toString().replaceAll(" ", "");
		num += DialActivity.DIGITS[index];
		activity.numberInput.setText(PhoneUtil.formatPhone(num));
		
		//play keypad sound
		if (AppPreferences.getInstance().isToneOpen())
		{
			try
			{
	    		// Created on first use and kept on the activity. A failure here is only printed,
	    		// and the press then makes no tone.
	    		if (activity.toneGenerator == null)
	    	    	activity.toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, 50);
	    		
	    		activity.toneGenerator.startTone(DialActivity.keyCodes[index], 150);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		//vibration
		if (AppPreferences.getInstance().isVibrator())
		{
			try
			{
				if (activity.vibrator == null)
					activity.vibrator = (Vibrator)activity.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
	    		
	    		// Pattern {0, 40} with repeat -1 means no delay, then 40 ms of vibration, played
	    		// once.
	    		activity.vibrator.vibrate(new long[] {0, 40}, -1);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
