/*
 * Shows a static screen titled "我的信托" with no click handling and no listeners.
 */
package com.privorix.app;

import android.view.View;

import com.privorix.wyxt.R;

/**
 * 我的信托
 *
 */
public class MyTrustActivity extends BaseActivity {

    @Override
    protected void initViews() {
        titleView.setText("我的信托");
    }
    
    @Override
    public void onClick(View view) {
        
    }

    @Override
    protected void initListeners() {
        
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_trust;
    }

}
