/*
 * Receives payment results as a String in msg.obj under what 1. It dismisses the progress view,
 * cuts out the resultStatus value and reports it to onPayResult unless the parsed result's a()
 * returns 1.
 */
package com.quabevia.activity;

import android.os.Handler;
import android.os.Message;

final class AlipayResultHandler extends Handler {
	final RechargeWayActivity activity;
	
	AlipayResultHandler(RechargeWayActivity a){
		activity = a;
	}
	
	public void handleMessage(Message msg) {
		try {
			String ret = (String) msg.obj;
			switch (msg.what) {
			case 1: {
				activity.dismissProgress2();
				
				// 处理交易结果
				try {
					// 获取交易状态码
					String tradeStatus = "resultStatus={";
					int imemoStart = ret.indexOf("resultStatus=");
					imemoStart += tradeStatus.length();
					int imemoEnd = ret.indexOf("};memo=");
					// For "resultStatus={X};memo=..." tradeStatus becomes "X". If a malformed
					// string makes substring throw, the catch below prints it and nothing is
					// reported.
					tradeStatus = ret.substring(imemoStart, imemoEnd);

					com.alipay.android.n rv = new com.alipay.android.n(ret);
					if (rv.a() != 1) {
						activity.onPayResult(tradeStatus);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			}

			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
