/*
 * Hosts the fund record list: the layout supplies a container, and initViews sets the title and
 * puts a new MoneyRecordFragment into that container.
 */
package com.privorix.app.ui.assets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privorix.app.BaseActivity;
import com.privorix.wyxt.R;

/**
 * 资金记录：承载 MoneyRecordFragment
 */
public class FundRecordActivity extends BaseActivity {

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, FundRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_record;
    }

    @Override
    protected void initViews() {
        titleView.setText(R.string.fund_record_title);
        // The fragment is added, not replaced, so each call of initViews puts one more fragment
        // into the container.
        getFragmentManager().beginTransaction()
                .add(R.id.fund_record_fl_container, MoneyRecordFragment.newInstance()).commit();
    }

    @Override
    public void onClick(View v) {
    }
}
