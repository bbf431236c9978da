/*
 * Lists the user's bank cards. loadBankCards sends operation 98 with the user id.
 * BankCardListListener replaces bankList and calls showBankCards, which rebuilds bankItems for the
 * SimpleAdapter. Tapping a card opens UnbindBankCardDialog with its id, name and account. Tapping
 * the footer opens AddBankCardActivity, and any return from it reloads the list.
 */
package com.privorix.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.volley.Response;
import com.privorix.app.bean.BankBean;
import com.privorix.app.net.NetUtil;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 银行卡管理：列出用户的银行卡（98），点击卡片解绑，点击列表底部添加银行卡。
 */
public class BankCardManageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	/**
	 * List positions map to indices here, and showBankCards keeps bankItems in step with this
	 * list.
	 */
	List<BankBean> bankList = new ArrayList<BankBean>();
	/**
	 * The adapter holds this same list object, so it is cleared and refilled, never reassigned.
	 */
	List<Map<String, Object>> bankItems = new ArrayList<Map<String, Object>>();
	SimpleAdapter adapter;

	private Response.Listener<JSONObject> bankListener = new BankCardListListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bankcard_manage;
	}

	@Override
	protected void initViews() {
		titleView.setText("银行卡管理");
		listView = (ListView) findViewById(R.id.listView);
		// The footer sits at position bankList.size(), which is how onItemClick tells it apart
		// from the cards. It is added before setAdapter, which older Android versions require.
		listView.addFooterView(View.inflate(this, R.layout.item_foot_add_bankcard, null));
		adapter = new SimpleAdapter(context, bankItems, R.layout.item_bankcard,
				new String[] { "bankName", "account" }, new int[] { R.id.tv_bank_name, R.id.tv_bank });
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		loadBankCards();
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
	}

	void loadBankCards() {
		Map<String, String> params = NetUtil.buildParams("98");
		params.put("id", AppPreferences.getString("keyUserId"));
		NetUtil.sendRequest(params, bankListener);
	}

	/** 用 bankList 刷新列表 */
	void showBankCards() {
		bankItems.clear();
		for (BankBean bean : bankList) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("bankName", bean.bankName);
			item.put("account", bean.account);
			bankItems.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With two cards, positions 0 and 1 open the unbind dialog and position 2 is the footer.
		if (position < bankList.size()) {
			BankBean bean = bankList.get(position);
			Bundle extras = new Bundle();
			extras.putString("bankId", bean.id);
			extras.putString("bankName", bean.bankName);
			extras.putString("account", bean.account);
			new UnbindBankCardDialog(this, R.style.netLoadingDialog, extras).show();
		} else {
			// 列表底部：添加银行卡，返回时 onActivityResult 重新加载列表
			startActivityForResult(new Intent(context, AddBankCardActivity.class), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads whatever the request and result codes are, including when adding a card was
		// cancelled.
		loadBankCards();
	}

	@Override
	public void onClick(View v) {
	}
}
