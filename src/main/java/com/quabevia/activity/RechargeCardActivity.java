/*
 * Collects a prepaid card number and password for the card type chosen on RechargeWayActivity and
 * sends a payment request. onCreate reads account, card type, goods id and amount from the intent,
 * shows the amount, and hides the face-value spinner for card type 98. onClick checks the spinner
 * choice and both card fields, then sends yx_pay for type 98 or card_pay otherwise. handleResponse
 * clears the fields and closes the screen only when a successful reply carries pay_res. When the
 * spinner is visible, it first warns if the chosen face value is below the amount.
 */
package com.quabevia.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quabevia.R;
import com.quabevia.net.ApiClient;

import org.json.JSONObject;

public class RechargeCardActivity extends BaseActivity {

    // 充值卡面额可选项
    int[] amountOptions = {0, 100, 50, 30, 20, 10};
    
    EditText cardNumberEdit;
    EditText cardPasswordEdit;
    
    View cardNumberClear;
    View cardPasswordClear;
    
    private Spinner amountSpinner;
    
    private String account;
    private String cardType;
    private int goodsId;
    int money;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_card);
        
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        cardType = intent.getStringExtra("cardType");
        // When the intent lacks these extras, both the goods id and the amount default to 100.
        goodsId = intent.getIntExtra("goodsid", 100);
        money = intent.getIntExtra("money", 100);
        setupTitleBar(intent.getIntExtra("cardname", R.string.card_type_yx), R.drawable.ic_actionbar_back, this);
        ((TextView)findViewById(R.id.feeinfo)).setText(Html.fromHtml("充值金额："+"<font color='#B13022'>"+money+"元</font>"));
        
        cardNumberEdit = (EditText)findViewById(R.id.cardNumber).findViewById(R.id.password);
        cardNumberClear = findViewById(R.id.cardNumber).findViewById(R.id.clear);
        cardPasswordEdit = (EditText)findViewById(R.id.cardPassword).findViewById(R.id.password);
        cardPasswordClear = findViewById(R.id.cardPassword).findViewById(R.id.clear);

        // 面额选择Spinner
        amountSpinner = (Spinner)findViewById(R.id.amount_spinner);
        // Spinner positions line up with the amountOptions array. Position 0 is the prompt with
        // value 0, and positions 1 to 5 map to face values.
        amountSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, 
                getResources().getStringArray(R.array.card_amount)));
        amountSpinner.setOnItemSelectedListener(new FaceValueSelectedListener(this));
        
        cardNumberEdit.setHint(R.string.card_number_hint);
        cardPasswordEdit.setHint(R.string.card_password_hint);
        // 支持YX卡
        if ("98".equals(cardType)) {
            // Hiding the spinner also turns off the face-value check in onClick and the shortfall
            // warning in handleResponse, since both test its visibility.
            amountSpinner.setVisibility(View.GONE);
        }
        cardNumberEdit.requestFocus();
        cardNumberEdit.addTextChangedListener(new CardNumberWatcher(this, cardNumberEdit));
        cardPasswordEdit.addTextChangedListener(new CardNumberWatcher(this, cardPasswordEdit));
        
        cardNumberClear.setOnClickListener(clearListener);
        cardPasswordClear.setOnClickListener(clearListener);
        // 设置确定监听事件
        findViewById(R.id.btn_charge).setOnClickListener(this);
    }
    
    private int lastSelection = 0;
    private int currentSelection = 0;
    
    /** 清除按钮事件监听 **/
    OnClickListener clearListener = new RechargeCardClearListener(this);
    
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivLeftIcon:
			finish();
			break;

		case R.id.btn_charge:
		    String cardNumber = null;
	        String cardPassword = null;
	        
            // Position 0 is the unselected prompt, so a visible spinner left there blocks the
            // request.
            if (amountSpinner.getVisibility()==View.VISIBLE && amountSpinner.getSelectedItemPosition()==0) {
                showToast("请选择充值卡面额");
                break;
            }
            // Spaces are stripped from the values, but the emptiness checks look at the raw
            // fields. A field holding only "  " passes the empty check, then fails the minimum of
            // 3 on the stripped value.
            cardNumber = cardNumberEdit.getText().toString().replaceAll(" ", "");
            cardPassword = cardPasswordEdit.getText().toString().replaceAll(" ", "");
            if (cardNumberEdit.length()==0) {
                showToast("卡号不能为空");
                break;
            }
            if (cardNumber.length()<3) {
                showToast("");
                break;
            }
            if (cardPasswordEdit.length()==0) {
                showToast("密码不能为空");
                break;
            }
            if (cardPassword.length()<3) {
                showToast("");
                break;
            }
            ContentValues params = ApiClient.sessionParams();
            params.put("account", account);
            params.put("cardno", cardNumber);
            params.put("cardpwd", cardPassword);

            String path;
            // Type 98 goes to yx_pay without goods_id or paytype. Every other type goes to
            // card_pay, with the card type passed as paytype.
            if ("98".equals(cardType)) {
            	path = "yx_pay";
            } else {
                params.put("goods_id", goodsId);
                params.put("paytype", cardType);
                path = "card_pay";
            }
            requestAsync(path, params, "charge", cardType + "_" + money, false);
			break;
		}
	}

	/**
	 * A code-0 reply without pay_res only toasts msg and leaves the screen open. With pay_res,
	 * that text replaces msg as the toast. A missing code or a parse error shows the empty message
	 * through the catch.
	 */
	@Override
	protected final void handleResponse(JSONObject response) {
		String errorMessage = "";
		if (response!=null) {
			try {
				String toast = response.isNull("msg") ? null : response.getString("msg");
				if (response.get("code").equals(0)) {
				    if (!response.isNull("pay_res")) {
				        toast = response.getString("pay_res");
				        cardNumberEdit.setText("");
				        cardPasswordEdit.setText("");
				        if (amountSpinner.getVisibility()==View.VISIBLE) {
				            // The shortfall is the amount minus the face value picked by spinner
				            // position. For example, money 100 at position 2 (value 50) gives 50
				            // and shows the warning, while position 1 (value 100) gives 0 and
				            // shows none.
				            int lack = money-amountOptions[amountSpinner.getSelectedItemPosition()];
				            if (lack>0) {
				                showAlert("", "您至少还需要充值"+lack+"元，才能即时为您到账!");
				            }
				        }
				        finish();
				    }
				}
				errorMessage = toast;
			} catch (Exception e) {
				e.printStackTrace();
				errorMessage = "";
			}
		} else {
			errorMessage = "";
		}

		if (errorMessage!=null) {
			showToast(errorMessage);
		}
	}
}
