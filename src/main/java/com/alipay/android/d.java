package com.alipay.android;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Handler bound to one c. Only message 2 does anything; every message then also goes to the base
 * handler.
 */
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
					// message.obj must be the signed content string, or the cast throws and the
					// error is only logged.
					a.a();
					String signedContent = (String)message.obj;
					c paymentPage = a;
					Context context = a.a;
					AlertDialog.Builder dropDownList = new AlertDialog.Builder(context);
					dropDownList.setIcon(2130837504);
					dropDownList.setTitle(context.getResources().getString(2131296330));
					dropDownList.setMessage(context.getResources().getString(2131296331));
					// The positive button gets the signed content and context. The negative button
					// gets only the owning c.
					dropDownList.setPositiveButton(2131296328, new f(paymentPage, signedContent, context));
					dropDownList.setNegativeButton(context.getResources().getString(2131296329), new g(paymentPage));
					dropDownList.show();
					break;

				default:
					break;
			}
			super.handleMessage(message);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
