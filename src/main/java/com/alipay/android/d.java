/*
 * Handles messages for its owner c on this Handler's looper, and only what == 2 does anything. For
 * that message it calls a.a(), then shows a dialog. The confirm button gets an f built from the
 * owner, the message's String obj and the owner's context, and the cancel button gets a g. Any
 * exception, such as a non-String obj, is only logged.
 */
package com.alipay.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quabevia.R;

final class d extends Handler{
	final c a;

	d(c owner) {
		a = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		try{
			switch (message.what) {
				case 2:
					a.a();
					String signedContent = (String)message.obj;
					c paymentPage = a;
					Context context = a.a;
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setIcon(R.drawable.alipayinfo);
					builder.setTitle(context.getResources().getString(R.string.confirm_install_hint));
					builder.setMessage(context.getResources().getString(R.string.confirm_install));
					builder.setPositiveButton(R.string.Ensure, new f(paymentPage, signedContent, context));
					builder.setNegativeButton(context.getResources().getString(R.string.Cancel), new g(paymentPage));
					builder.show();
					break;

				default:
					break;
			}
			// Reached for every message, including 2, once the switch is done.
			super.handleMessage(message);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
