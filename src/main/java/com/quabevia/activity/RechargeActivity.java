/*
 * Fragment that shows the recharge choices. The account field is filled from AppPreferences.
 * Products come from the stored goods configuration, or from a built-in JSON list when none is
 * stored. The first product fills a fixed column and each later one becomes an inflated row. Every
 * product view carries a String[] tag of goods id, price and name, which onClick forwards with the
 * account to RechargeWayActivity. The charge2 button instead opens WebViewActivity on
 * AppPreferences.feeUrl. onResume reloads the account each time the fragment returns to the
 * foreground.
 */
package com.quabevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quabevia.R;
import com.quabevia.data.AppPreferences;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeActivity extends BaseFragment {

    private EditText accountEdit;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View rootView = inflater.inflate(R.layout.fragment_recharge, null);

    	setupTitleBar(rootView, R.string.label_recharge, 0, null);
    	
    	accountEdit = (EditText)rootView.findViewById(R.id.recharge_account);
    	accountEdit.setText(AppPreferences.getInstance().getAccount());

        rootView.findViewById(R.id.charge2).setOnClickListener(this);

        LinearLayout radioLayout = (LinearLayout)rootView.findViewById(R.id.radio_layout);
        
        // The fallback list has the same keys the parser reads: price, name, des and goodsid.
        // price is divided by 100 before display.
        String goodsJson = AppPreferences.getInstance().getConfGoods();
        if (TextUtils.isEmpty(goodsJson)) {
        	goodsJson = "[{\"price\": 10000, \"des\": \"100元包100天\", \"goodsid\": 100, \"name\": \"100元包100天\"}, {\"price\": 3000, \"des\": \"到账150元话费\", \"goodsid\": 101, \"name\": \"30元话费\"}, {\"price\": 5000, \"des\": \"到账250元话费\", \"goodsid\": 102, \"name\": \"50元话费\"}]";
        }
        try {
        	JSONArray array = new JSONArray(goodsJson);
        	
        	if (array.length() > 0) {
                JSONObject goods = array.getJSONObject(0);
        		// Integer division drops any remainder: a price of 10000 shows "100", and 1050
        		// would show "10".
        		String price = String.valueOf(goods.getInt("price") / 100);

        		String name = goods.getString("name");
        		String des = goods.getString("des");
        		String goodsId = goods.getString("goodsid");
        		
            	View column0 = rootView.findViewById(R.id.column0);
            	((TextView)column0.findViewById(R.id.amount)).setText(price);
            	((TextView)column0.findViewById(R.id.title)).setText(name);
            	((TextView)column0.findViewById(R.id.desc)).setText(des);

            	// The tag order is goods id, price and name; onClick and RechargeWayActivity read
            	// them by these indexes.
            	column0.setTag(new String[]{goodsId, price, name});
            	column0.setOnClickListener(this);
            	
            	// Any rows already in the layout are removed before one row is added for each item
            	// after the first.
            	radioLayout.removeAllViews();

            	int length = array.length();
            	
            	for (int i=1; i<length; i++) {
                	goods = array.getJSONObject(i);
                	
                	View row= RelativeLayout.inflate(getActivity(), R.layout.item_radio_layout, null);
                	View column = row.findViewById(R.id.column);
                	
                	TextView amountView = (TextView)row.findViewById(R.id.amount);
                	TextView titleView = (TextView)row.findViewById(R.id.item_title);
                	TextView descView = (TextView)row.findViewById(R.id.desc);
                	
                	// The background depends on position. Index 1 gets the top shape, the last
                	// index gets the bottom shape and hides its divider, and the rest get the
                	// middle shape. With exactly two items, index 1 is also the last, but the i==1
                	// branch wins, so it keeps its divider.
                	if (i==1) {
                		column.setBackgroundResource(R.drawable.deyx_radio_top);
            		} else if (i==length-1) {
                    	row.findViewById(R.id.divider).setVisibility(View.GONE);
            			column.setBackgroundResource(R.drawable.deyx_radio_bottom);
            		} else {
            			column.setBackgroundResource(R.drawable.deyx_radio_background);
            		}
            		
            		price = String.valueOf(goods.getInt("price") / 100);
            		name = goods.getString("name");
            		des = goods.getString("des");
            		goodsId = goods.getString("goodsid");
            		
            		amountView.setText(price);
                	titleView.setText(name);
                	descView.setText(des);
                	
                	column.setOnClickListener(this);
                	column.setTag(new String[]{goodsId, price, name});
                	
                	radioLayout.addView(row);
                }
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        return rootView;
    }
    
    /**
     * Besides charge2, the only views given this listener are column0 and each row's column, so
     * their tags are always String[]. An account shorter than 3 characters is rejected before
     * navigation.
     */
    @Override
	public void onClick(View v) {
    	if (v.getId()==R.id.charge2) {
    		Intent intent = new Intent(getActivity(), WebViewActivity.class);
    		intent.putExtra("url", AppPreferences.getInstance().feeUrl);
    		intent.putExtra("title", R.string.title_balance_query);
    		startWithTransition(intent);
    		MobclickAgent.onEvent(getActivity(), "");
    	} else {
            if (accountEdit.length()<3) {
                Toast.makeText(getActivity(), (accountEdit.length()==0?"":""), 
                        Toast.LENGTH_SHORT).show();
                return;
            }
	    	String[] goodsinfo = (String[]) v.getTag();
			Intent intent = new Intent(getActivity(), RechargeWayActivity.class);
			intent.putExtra("goodsid", goodsinfo[0]);
			intent.putExtra("money", goodsinfo[1]);
			intent.putExtra("detail", goodsinfo[2]);
			// The account is read from the field at click time, so an edited value takes
			// precedence over the stored one.
			intent.putExtra("account", accountEdit.getText().toString());
			startWithTransition(intent);
    	}
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// The cursor is moved to the end of the refreshed text.
    	accountEdit.setText(AppPreferences.getInstance().getAccount());
    	accountEdit.setSelection(accountEdit.length());
    }
}
