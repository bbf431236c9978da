/*
 * Screen for picking a bank: tapping ly_commission opens ChooseBankCardActivity for a result and
 * shows the bank name it returns, and btn_next opens StatusActivity with status 6.
 */
package com.privorix.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.privorix.app.manage.ActivityNavigator;
import com.privorix.wyxt.R;

public class AddBankCardActivity extends BaseActivity {

	private TextView bankNameView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_bank;
	}

	@Override
	protected void initViews() {
		bankNameView=findTextView(R.id.tv_chooseBank);
		titleView.setText("选择银行卡");
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ly_commission:
			// Request code 0 here is the value onActivityResult matches before it reads the bank
			// name.
			startActivityForResult(
					new Intent(context, ChooseBankCardActivity.class), 0);
			break;
		case R.id.btn_next:
			Bundle bundle = new Bundle();
			// StatusActivity receives the fixed value 6 under the key "status".
			bundle.putInt("status", 6);
			ActivityNavigator.startActivityWithBundle(this, StatusActivity.class, bundle);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			if (requestCode == 0) {
				String bankName = data.getStringExtra("bankName");
				
				bankNameView.setText(bankName);
			
			}

		}
	}

}
