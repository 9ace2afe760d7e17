/*
 * Lists payment methods for the product picked on RechargeActivity and starts the one the user
 * taps. The prepaid card types 98, cmcc_direct and unicom_direct open RechargeCardActivity with
 * the same account, goods id and amount. The alipay option and the two bank-card options send
 * card_pay directly from here. The pendingAlipay flag tells handleResponse which reply to expect:
 * an orderid and callback for alipay_security, or pay_data.tn for the bank cards. That tn is
 * passed on with com.unionpay.uppay.PayActivity. onPayResult and onActivityResult report the final
 * status through reportEventDuration and a toast.
 */
package com.quabevia.activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quabevia.R;
import com.quabevia.net.ApiClient;
import com.quabevia.util.NetworkUtil;
import com.unionpay.uppay.PayActivity;

import java.net.URLEncoder;

import org.json.JSONObject;

public class RechargeWayActivity extends BaseActivity {

    /** 向后台发送支付结果时回调的地址 **/
    public static String callbackUrl;    
    
    private String account;
    private int goodsId;
    private int money;
    
    private DialogInterface.OnCancelListener alipayCancelListener;
    /**
     * pendingAlipay is true from the moment an alipay_security request is sent until its reply is
     * handled. handleResponse clears it first, so any later reply is parsed in the bank-card form.
     * It is assigned after requestAsync returns, so handleResponse must not run before that
     * assignment, or it reads the old value.
     */
    private boolean pendingAlipay;
    private ActivityCancelListener payDialogListener = null;
    /**
     * Holds the dialog opened after a launch reports success, so dismissProgress2 can close it; it
     * is null when no dialog is held.
     */
    private ProgressDialog progressDialog2 = null;
    
	/** 支付宝支付回调Handler **/
	private Handler payHandler = new AlipayResultHandler(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_recharge_way);
		setupTitleBar(R.string.balance_charge, R.drawable.ic_actionbar_back, this);

		Intent intent = getIntent();
		account = intent.getStringExtra("account");
		// goods id and money arrive as strings from RechargeActivity's tag. A missing or
		// non-numeric value throws NumberFormatException here.
		goodsId = Integer.parseInt(intent.getStringExtra("goodsid"));
		money = Integer.parseInt(intent.getStringExtra("money"));
		
        ((TextView)findViewById(R.id.account)).setText(""+account);
        ((TextView)findViewById(R.id.feedetail)).setText(""+intent.getStringExtra("detail"));
        
        findViewById(R.id.yx).setOnClickListener(this);
        findViewById(R.id.cmcc).setOnClickListener(this);
        findViewById(R.id.unicom).setOnClickListener(this);
        findViewById(R.id.alipay).setOnClickListener(this);
        findViewById(R.id.dbebank).setOnClickListener(this);
        findViewById(R.id.cbebank).setOnClickListener(this);

	}
	
	/**
	 * The parsed int values are forwarded, so RechargeCardActivity reads them with getIntExtra.
	 * cardName is a string resource id that it uses as its title.
	 */
	private void startRechargeCard(String cardType, int cardName) {
		Intent intent = new Intent(this, RechargeCardActivity.class);
        intent.putExtra("cardType", cardType);
        intent.putExtra("goodsid", goodsId);
        intent.putExtra("money", money);
        intent.putExtra("cardname", cardName);
        intent.putExtra("account", account);
        startWithTransition(intent);
	}
	
	/**
	 * Sends card_pay for a bank-card pay type and clears pendingAlipay, so the reply is read for
	 * pay_data.tn.
	 */
	private void startCardPayment(String cardType) {
		ContentValues params = ApiClient.sessionParams();
        params.put("account", account);
        params.put("cardno","11111111111111111");
        params.put("cardpwd","222222222222222222");
        params.put("goods_id", goodsId);
        params.put("paytype", cardType);
        requestAsync("card_pay", params, "charge", "union_"+money, false);
        pendingAlipay = false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivLeftIcon:
			finish();
			break;

		case R.id.yx:
			startRechargeCard("98", R.string.card_type_yx);
			break;
			
		case R.id.cmcc:
			startRechargeCard("cmcc_direct", R.string.card_type_cmcc);
			break;
			
		case R.id.unicom:
			startRechargeCard("unicom_direct", R.string.card_type_unicom);
			break;
			
		case R.id.alipay: {
		    // 网络错误
		    if (!NetworkUtil.isConnected()) {
		        showNetworkError(false);
                break;
		    }
            ContentValues params = ApiClient.sessionParams();
            params.put("account", account);
            params.put("cardno","11111111111111111");
            params.put("cardpwd","222222222222222222");
            params.put("goods_id", goodsId);
            params.put("paytype", "alipay_security");
            requestAsync("card_pay", params, "charge", "alipay_"+money, false);
            pendingAlipay = true;
			break;
		}

		case R.id.dbebank:
			startCardPayment("tcl_debitcard_embed_direct");
			break;
			
		case R.id.cbebank:
			startCardPayment("tcl_creditcard_embed_direct");
			break;
		}
	}

	/**
	 * Branches on pendingAlipay, which the click that sent the request has set. In both branches,
	 * a code-0 reply with a non-empty order number suppresses the toast, and an empty order number
	 * shows an error text. A non-zero code toasts msg. A parse error or a null response shows the
	 * empty message.
	 */
	@Override
	protected final void handleResponse(JSONObject response) {
		String errorMessage = "";
		if (response!=null) {
		    // 支付宝支付预处理
		    if (pendingAlipay) {
		        pendingAlipay = false;
		        try {
		            String toast = response.isNull("msg") ? null : response.getString("msg");
		            if (response.get("code").equals(0)) {
		                String outTradeNo = response.getString("orderid");
		                // callbackUrl is public and static, so the value stays set across
		                // instances and can be read by other classes.
		                callbackUrl = response.getString("callback");
		                if (!TextUtils.isEmpty(outTradeNo)) {
		                    if (new com.alipay.android.c(this).a(alipayCancelListener)
		                            && "".length() > 0 && "".length() > 0) {
		                        // start pay for this order.
		                        try {
		                            // The order info is built as key="value" pairs joined by &.
		                            String strOrderInfo = "partner=\"PARTNER_ID\"";
		                            strOrderInfo = strOrderInfo + "&";
		                            strOrderInfo = strOrderInfo + "";
		                            strOrderInfo = strOrderInfo + "&";
		                            strOrderInfo = strOrderInfo + "out_trade_no=\"" + outTradeNo + "\"";
		                            strOrderInfo = strOrderInfo + "&";
		                            strOrderInfo = strOrderInfo + "subject=\"" + getResources().getString(R.string.alipay_subject) + "\"";
		                            strOrderInfo = strOrderInfo + "&";
		                            strOrderInfo = strOrderInfo + "";
		                            strOrderInfo = strOrderInfo + "&";
		                            // total_fee is the whole-unit integer amount, for example 100.
		                            strOrderInfo = strOrderInfo + "total_fee=\"" + money + "\"";
		                            strOrderInfo = strOrderInfo + "&";
		                            strOrderInfo = strOrderInfo + "notify_url=\""
		                                    + (!TextUtils.isEmpty(callbackUrl) ? callbackUrl
		                                    : "http://pay.example:8080/epay/gateway/alipay_security.act")
		                                    + "\"";
		                            // strsign, URL-encoded as UTF-8, is appended after every other
		                            // field, followed by sign_type.
		                            String strsign = URLEncoder.encode(com.alipay.android.o.a(strOrderInfo, ""), "UTF-8");
		                            // 完整的符合支付宝参数规范的订单信息
		                            strOrderInfo = strOrderInfo + "&sign=\"" + strsign + "\"&sign_type=\"RSA\"";

		                            // 调用pay方法，唤起第三方支付宝，在回调payHandler中处理支付结果
		                            com.alipay.android.h alipay = new com.alipay.android.h();
		                            boolean rn= alipay.a(strOrderInfo, payHandler, this) ;

		                            // Only when rn is true is any earlier dialog dismissed before
		                            // the new one is stored, so at most one dialog is held in
		                            // progressDialog2.
		                            if (rn) {
		                                dismissProgress2();
		                                progressDialog2=com.alipay.android.b.a(
		                                        this,
		                                        "", payDialogListener );
		                            }
		                        } catch (Exception e) {
		                            e.printStackTrace();
		                        }
		                    }
		                    toast = null;
		                } else {
		                    toast = "订单号为空！";
		                }
		            }
		            errorMessage = toast;
		        } catch (Exception e) {
		            e.printStackTrace();
		            errorMessage = "";
		        }
		    } else {
    			try {
    				String toast = response.isNull("msg") ? null : response.getString("msg");
    				if (response.get("code").equals(0)) {
		                // Bank-card replies nest the trade number under pay_data.tn. A missing
		                // pay_data or tn throws into the outer catch.
		                String outTradeNo = response.getJSONObject("pay_data").getString("tn");
		                if (!TextUtils.isEmpty(outTradeNo)) {
		                    //call PayActivity to pay.
		                    try {
		                        com.unionpay.a_2.a(this, PayActivity.class, outTradeNo, "");
		                    } catch (Exception e) {
		                        e.printStackTrace();
		                    }
		                    toast = null;
		                } else {
		                    toast = "订单号为空！";
		                }
    				}
    				errorMessage = toast;
    			} catch (Exception e) {
    				e.printStackTrace();
    				errorMessage = "";
    			}
		    }
		} else {
			errorMessage = "";
		}

		if (errorMessage!=null) {
			showToast(errorMessage);
		}
	}

	/**
     * dismissProgress dialog.
     */
    final void dismissProgress2() {
        // The field is cleared after dismiss, so a repeated call does nothing. Any exception from
        // dismiss is caught and printed.
        try {
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
                progressDialog2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/** 支付宝支付结果，状态码 6001 为用户取消 **/
	final void onPayResult(String status) {
		// Any status other than 6001 shows the empty message.
		reportEventDuration(status);
		showToast("6001".equals(status) ? "用户取消了支付" : "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // A null intent skips all handling. Otherwise pay_result is read from the extras, and only
        // cancel produces a non-empty message. success, fail and any other value show the empty
        // one, and the raw status is reported in every case.
        if (intent != null)
        {
	    	String str = intent.getExtras().getString("pay_result");
	    	String resultInfo = "";
	        if( str.equalsIgnoreCase("success") )
	        {
	        	resultInfo = "";
	        }
	        else if( str.equalsIgnoreCase("fail") )
	        {
	        	resultInfo = "";
	        }
	        else if( str.equalsIgnoreCase("cancel") )
	        {
	        	resultInfo = "用户取消了支付";
	        }
	        reportEventDuration(str);
	        showToast(resultInfo);
        }
    }
}
