/*
 * Commission page: sets the title and attaches a CommissionFragment, built with this context, to
 * the ly_commission container; it has no click handling.
 */
package com.privorix.app;

import android.view.View;
import android.widget.LinearLayout;

import com.privorix.app.assets.CommissionFragment;
import com.privorix.wyxt.R;

public class AssetsCommissionActivity extends BaseActivity {
	private LinearLayout commissionLayout;// 布局申明

	@Override
	protected int getLayoutId() {
		return R.layout.activity_assets_commission;
	}

	@Override
	protected void initViews() {
		titleView.setText("我的佣金");// 设置页面标题文字
		commissionLayout = findLinearLayout(R.id.ly_commission); // 初始化页面布局
 // 调用我的佣金的fragment布局文件
		new CommissionFragment(context).attachTo(commissionLayout);
	}
	
	@Override
	protected void initListeners() {
	}
	
	@Override
	public void onClick(View view) {
	}
}
