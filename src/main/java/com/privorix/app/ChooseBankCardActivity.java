/*
 * Shows the supported bank names from operation 210. BankChoiceListener fills bankNames, which the
 * ArrayAdapter wraps directly. A tap returns the chosen name as "bankName" with RESULT_OK and
 * closes the screen.
 */
package com.privorix.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.privorix.app.net.NetUtil;
import com.privorix.wyxt.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择银行：列出支持的银行（210），选中后以 "bankName" 返回。
 */
public class ChooseBankCardActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	ListView listView;
	List<String> bankNames = new ArrayList<String>();
	ArrayAdapter<String> adapter;

	/**
	 * The listener holds this activity so it can refill bankNames and notify the adapter.
	 */
	private Response.Listener<JSONObject> bankListener = new BankChoiceListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_choose_bankcard;
	}

	@Override
	protected void initViews() {
		titleView.setText("选择银行");
		listView = (ListView) findViewById(R.id.listView);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, bankNames);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		NetUtil.sendRequest(NetUtil.buildParams("210"), bankListener);
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The list has no header or footer, so the position indexes bankNames directly.
		data.putExtra("bankName", bankNames.get(position));
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
	}
}
