/*
 * Shows the usable balance passed in the "usableBalance" extra and routes to the recharge,
 * withdrawal or commission screens; the commission row appears only when the caller marks the user
 * as an electronic agent.
 */
package com.privorix.app;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privorix.app.manage.ActivityNavigator;
import com.privorix.wyxt.R;

public class AssetsAvailableActivity extends BaseActivity {

	private Button withdrawalsButton; // 提现
	private RelativeLayout commissionLayout;// 佣金显示布局
	private Button rechargeButton; // 充值
	private TextView moneyView; // 显示可用余额的TextView

	@Override
	protected int getLayoutId() {
		return R.layout.activity_assets_available;
	}

	@Override
	protected void initViews() {
		titleView.setText("可用余额");
		commissionLayout = (RelativeLayout) findViewById(R.id.ly_commission);

		withdrawalsButton = findButton(R.id.btn_withdrawals);
		rechargeButton = findButton(R.id.btn_recharge);
		moneyView = findTextView(R.id.tv_money);
		moneyView.setText(getIntent().getStringExtra("usableBalance") + "元");

		// The commission row stays visible only when "isElectronicAgent" is exactly 1; a missing
		// extra reads as 0 and hides it.
		if (getIntent().getIntExtra("isElectronicAgent", 0) != 1) {
			commissionLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initListeners() {
		withdrawalsButton.setOnClickListener(this);
		commissionLayout.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ly_commission:// 我的佣金
			startActivity(new Intent(context, AssetsCommissionActivity.class));
			break;
		case R.id.btn_withdrawals:// 提现
		case R.id.btn_recharge:// 充值
			// Withdrawal and recharge share one branch: the clicked id picks the target screen,
			// and finish() removes this page so Back from the target skips it.
			ActivityNavigator.startActivity(activity, view.getId() == R.id.btn_recharge ? AssetsRechargeActivity.class
					: AssetsWithdrawalsActivity.class);
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
