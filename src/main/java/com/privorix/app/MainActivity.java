/*
 * Hosts the app's four bottom tabs (home, invest, account, more) as fragments in one container and
 * switches between them when a radio button is checked. Only the home fragment is added at
 * creation; each other fragment is added the first time its tab is chosen, and after that it is
 * only shown or hidden, so it keeps its state. Code elsewhere selects a tab by simulating a click
 * on the radio button, which runs onCheckedChanged. Shared preference flags read in onResume, and
 * the login result in onActivityResult, drive tab changes. The account tab requires the "isLogin"
 * preference and otherwise opens the login screen.
 */
package com.privorix.app;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.privorix.app.assets.AccountAssetsFragment;
import com.privorix.app.assets.HomeFragment;
import com.privorix.app.assets.MoreFragment;
import com.privorix.app.assets.StartupPicLoader;
import com.privorix.app.login.GesturePwdChecker;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.ui.home.IndexFragment;
import com.privorix.app.ui.invest.InvestFragment;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;
import com.quanotix.view.FramePoint;

/**
 * 主界面
 * 
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, IndexFragment.TabSwitchCallback {
    private static final String TAG = "MainActivity";
	private static final String EXTRA_TAB = "tab";
	/** 标签序号 0 首页，1 投资，2 账户，3 更多 */
	private static final int[] TAB_RADIO_IDS = { R.id.radio_home, R.id.radio_invest, R.id.radio_account, R.id.radio_more };
	private RadioGroup radioGroup;
	private Fragment[] fragments;
	/**
	 * Holds the last tab that was actually shown, so a refused account tab selection can be undone
	 * by clicking this button again.
	 */
	private int checkedRadioId = R.id.radio_home;
	private Fragment currentFragment;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; zero until the first
	 * press.
	 */
	private long lastBackPressTime;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartupPicLoader startupPicLoader = new StartupPicLoader(this);
		startupPicLoader.autoLogin();
		fragments = new Fragment[] { 
		        new HomeFragment(),
		        InvestFragment.newInstance(),
				new AccountAssetsFragment(),
		        new MoreFragment() 
		};
		// The tag of each fragment is its tab index as a string, the same tag used when later tabs
		// are added lazily.
		currentFragment = fragments[0];
		// 添加显示第一个fragment
		getFragmentManager().beginTransaction()
				.add(R.id.fragmentContent, fragments[0], String.valueOf(0))
				.commit();
		// Lets a fresh launch built by newIntent open directly on a tab other than home.
		if (getIntent().hasExtra(EXTRA_TAB))
			switchTab(getIntent().getIntExtra(EXTRA_TAB, 0));
	}

	/** 打开主界面并切换到指定标签 */
	public static Intent newIntent(Context context, int tab) {
		Intent intent = new Intent(context, MainActivity.class);
		// With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward and
		// gets the intent in onNewIntent instead of a second instance being created.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(EXTRA_TAB, tab);
		return intent;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.hasExtra(EXTRA_TAB))
			switchTab(intent.getIntExtra(EXTRA_TAB, 0));
	}

	/** 切换到指定标签 */
	@Override
	public void switchTab(int tabIndex) {
		// Clicking the button goes through onCheckedChanged, so the login check and the fragment
		// switch both apply. An index outside 0..3 throws ArrayIndexOutOfBoundsException.
		radioGroup.findViewById(TAB_RADIO_IDS[tabIndex]).performClick();
	}

	/** 有新的优惠券时在账户标签上显示提示点 */
	public void setCouponCount(int count) {
		// Any positive count shows the dot; zero or a negative count hides it.
		setFramePointChecked(radioGroup.findViewById(R.id.radio_account), count > 0);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
        // Stops the account fragment's timer while the screen is in the background; onResume
        // starts it again.
        if (fragments[2] != null && fragments[2] instanceof AccountAssetsFragment) {
            ((AccountAssetsFragment) fragments[2]).stopTimer();
        }
	}
	
	public void setFramePointChecked(View linearLayout, boolean isChecked) {
		// The dot can only be toggled when the view sits directly inside a FramePoint; otherwise
		// nothing happens.
		if(linearLayout.getParent() instanceof FramePoint) {
			FramePoint pointer = (FramePoint) linearLayout.getParent();
			pointer.setPointVisible(isChecked);
		}
	}
	
	@Override
	public void onClick(View view) {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume() ");
		// The "open_account" flag forces the home tab once and is cleared right away. It is
		// checked before "gotoAccount", so when both are set the account tab ends up selected.
		boolean isGoAccount = AppPreferences.getBoolean("open_account");
		if (isGoAccount) {
			radioGroup.findViewById(R.id.radio_home).performClick();
			AppPreferences.putBoolean("open_account", false);
		}
        if (fragments[2] != null && fragments[2] instanceof AccountAssetsFragment) {
            AccountAssetsFragment accountAssetsFragment = (AccountAssetsFragment) fragments[2];
            // Restarts the timer only when the fragment has finished initialising and has no
            // running timer, which avoids starting a second timer.
            if (accountAssetsFragment.timer == null && accountAssetsFragment.initialized) {
                accountAssetsFragment.startTimer();
            }
        }
		if (AppPreferences.getBoolean("gotoAccount")) {
			radioGroup.findViewById(R.id.radio_account).performClick();
            AppPreferences.putBoolean("gotoAccount", false);
        }
	}
	
    /**
     * 监听RadioButton选择状态
     * 
     * @param radioGroup
     *            RadioGroup
     * @param checkedId
     *            按钮id
     */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		int index = 0;
        // Example: with the invest tab showing and no login, tapping account clicks the invest
        // button again. That call sees invest already as currentFragment, so it only logs, and
        // then the login screen opens with request code 0.
        if (R.id.radio_account == checkedId && !AppPreferences.getBoolean("isLogin")) {
			radioGroup.findViewById(checkedRadioId).performClick();
			ActivityNavigator.startActivityForResult(this, LoginActivity.class, 0);
		} else {
		    switch (checkedId) {
		        case R.id.radio_home:
		            index = 0;
		            break;
		        case R.id.radio_invest:
		            index = 1;
		            break;
		        case R.id.radio_account:
		            index = 2;
		            break;
		        case R.id.radio_more:
		            index = 3;
		            break;
		        default:
		            index = -1;
		            break;
		    }
            // 由于每次点击后当前fragment需要改变，做此记录
            Fragment newFragment = fragments[index];
            // Repeated clicks on the tab that is already shown, including the re-click above,
            // change nothing.
            if (currentFragment != newFragment) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // 判断是否添加
                if (!newFragment.isAdded()) {
                    // add下一个到Activity中
                    transaction.add(R.id.fragmentContent, fragments[index], String.valueOf(index));
                }
                // 隐藏当前fragment，显示应该显示的fragment
                transaction.show(newFragment).hide(currentFragment).commit();

                currentFragment = newFragment;
                checkedRadioId = checkedId;
            } else {
                Log.v(TAG, "currentFragment is same as newFragment:"
                        + currentFragment.getClass().getSimpleName());
            }
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_main;
	}

	@Override
	protected void initListeners() {
	    radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	protected void initViews() {
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the login screen opened from onCheckedChanged. A successful login
		// opens the account tab and then runs the gesture password check for the current user;
		// otherwise the home tab is selected.
		if (resultCode == RESULT_OK && requestCode==0) {
		    boolean isLogn = data.getBooleanExtra("isLogin", false);
		    if (isLogn) {
		        radioGroup.findViewById(R.id.radio_account).performClick();
		        GesturePwdChecker.check(this, BaseApplication.getInstance().getCurrentUser().getId());
		    } else {
		        radioGroup.findViewById(R.id.radio_home).performClick();
		    }
		}
	}
	
	private static final int SECOND = 1000;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			long currTime = System.currentTimeMillis();
			// Example: a press at 0 ms shows the toast; a second press at 1500 ms is passed to the
			// default handling, while one at 2500 ms shows the toast again and resets the timer.
			if(currTime - lastBackPressTime < 2*SECOND) {
				return super.onKeyDown(keyCode, event);
			} else {
				ViewUtil.showToast(context, "请再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning false here means the first back press does not close the activity.
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
