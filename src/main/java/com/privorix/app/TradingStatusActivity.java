/*
 * Trade-result screen. The boolean "isDebt" extra switches to an auction-success view, which hides
 * the general message and the recommend button. Otherwise the auction message is hidden. Confirm
 * closes the screen and recommend opens InviteActivity.
 */
package com.privorix.app;

import android.view.View;

import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.ui.invite.InviteActivity;
import com.privorix.wyxt.R;

/**
 * 交易状态
 *
 */
public class TradingStatusActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.act_trading_status;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
		findView(R.id.btn_confirm).setOnClickListener(this);
		findView(R.id.btn_recommend).setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		titleView.setText("交易状态");
		// A missing extra reads as false, so the non-auction view is the default.
		if(getIntent().getBooleanExtra("isDebt", false)){
			findTextView(R.id.tv_operate_status).setText("竞拍成功");
			findView(R.id.tv_status_message).setVisibility(View.GONE);
			findView(R.id.btn_recommend).setVisibility(View.GONE);
		}else{
			findView(R.id.tv_status_message_auction).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			finish();
			break;
		case R.id.btn_recommend:
			ActivityNavigator.startActivity(activity, InviteActivity.class);
			break;
		}
	}
}
