/*
 * Shows the contact list with an alphabet index, a select-all toggle and a confirm button.
 * onCreate builds the group index in the ContactUtil singleton and only then reads its groupHeads
 * and groupIndex, before the adapter and the AlphaView listener are attached. Select-all checks or
 * clears every row through the adapter and keeps the confirm label and enabled state in step.
 * Confirm returns RESULT_OK with an empty intent.
 */
package com.quabevia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quabevia.util.ContactUtil;
import com.quabevia.widget.AlphaChangeListener;
import com.quabevia.widget.AlphaView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InviteContactActivity extends BaseActivity {
	
	ListView listView;
	TextView confirmButton;
	/**
	 * Starts empty and is replaced in onCreate by ContactUtil's groupHeads, which this field then
	 * refers to directly.
	 */
	List contacts = new ArrayList();
	HashMap letterPositions = new HashMap();
	ContactListAdapter contactAdapter;
	private TextView selectAllButton;
	private AlphaChangeListener selectionListener = new ContactIndexListener(this);
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId())	{
		case R.id.ivLeftIcon:
			finish();
			return;
			
		case R.id.selectAll:
			// The button's own selected state is the toggle: selected means every row is checked,
			// so the confirm count is the full list size, e.g. 25 contacts gives 确定(25); clearing
			// resets the label to 确定(0) and disables confirm.
			if (view.isSelected())	{
				view.setSelected(false);
				this.selectAllButton.setText("选择全部");
				this.contactAdapter.setAllChecked(false);
				this.confirmButton.setText("确定(0)");
				this.confirmButton.setEnabled(false);
			}	else	{
				view.setSelected(true);
				this.selectAllButton.setText("取消全选");
				this.contactAdapter.setAllChecked(true);
				this.confirmButton.setText("确定(" + this.contacts.size() + ")");
				this.confirmButton.setEnabled(true);
			}
			return;
			
		case R.id.confirm:
			setResult(RESULT_OK, new Intent());
			finish();
			return;
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		
		this.setupTitleBar(R.string.invite_contact_title, R.drawable.title_back, this);
		
		this.selectAllButton = (TextView)findViewById(R.id.selectAll);
		this.confirmButton = (TextView)findViewById(R.id.confirm);
		this.selectAllButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
		
		listView = (ListView)findViewById(R.id.contactList);
		ContactUtil.getInstance().buildGroupIndex();
		this.contacts = ContactUtil.getInstance().groupHeads;
		this.letterPositions = ContactUtil.getInstance().groupIndex;
		
		this.contactAdapter = new ContactListAdapter(this);
        this.listView.setAdapter(this.contactAdapter);
        
        AlphaView alphaView = (AlphaView)this.findViewById(R.id.alpahView);
        alphaView.setOnAlphaChangeListener(this.selectionListener);
	}
}
