/*
 * Shows one investment product. The activity is started through createIntent with a product id and
 * an availability flag, requests the product's details on every resume and passes the JSON
 * response to ProductDetailDataCallback. A ViewPager holds a description page and a related-files
 * page, kept in step with a radio group by PageChangeListener and TabCheckListener, and the files
 * page is dropped when no files are found. The calculator and buy buttons act only once incomeBean
 * and saleInfo are non-null, and neither is assigned in this class. While the image-browse overlay
 * is visible, the close button or any key press hides it instead of leaving.
 */
package com.privorix.app.ui.invest;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.BaseApplication;
import com.privorix.app.LoginActivity;
import com.privorix.app.net.JsonResponseListener;
import com.privorix.app.net.NetUtil;
import com.privorix.app.widget.GestureRelativeLayout;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public final class ProductDetailActivity extends BaseActivity implements
				OnBrowseImageListener, OnFilesNotFoundListener {
	
	/**
	 * Also used by IncomeCalculatorDialog, which, as a static nested class, can read it directly.
	 */
	private static final String TAG = "ProductDetailActivity";     
		
	/**
	 * Extra keys shared by createIntent and initViews; a missing availability extra is read as
	 * true.
	 */
	private static final String EXTRA_PRODUCT_ID = "productid", EXTRA_AVAILABLE = "avai";
	public static Intent createIntent(Context context, String productId, boolean isAvailable){
		Intent intent = new Intent(context, ProductDetailActivity.class);
		intent.putExtra(EXTRA_PRODUCT_ID, productId);
		intent.putExtra(EXTRA_AVAILABLE,  isAvailable);
		return intent;
	}

	/**
	 * Called when the related-files page finds nothing: removes that fragment from the fragment
	 * manager and from the shared list, then hides the second tab.
	 */
	@Override
	public void onFilesNotFound() {
		// Once the activity is destroyed nothing is removed and the call only logs.
		if(isDestroyedFlag()){
			Log.e(TAG, "Activity has been destroyed!");
		}else{
			Log.w(TAG, "Related file not found! removing fragment from view hierarchy. ");
			InvestPagerAdapter adapter = (InvestPagerAdapter) viewPager.getAdapter();
			// Index 1 is the related-files fragment, added second in initViews.
			getFragmentManager().beginTransaction()
						.remove(fragments.get(1))
						.commit();
			// The adapter holds this same list object, so removing here drops its getCount to 1;
			// notifyDataSetChanged must follow so the ViewPager lets go of the page.
			fragments.remove(1);
			adapter.notifyDataSetChanged();
			// Child 1 of the radio group is taken as the related-files tab; hiding it keeps the
			// tabs matching the one remaining page.
			tabGroup.getChildAt(1).setVisibility(View.GONE);
		}
	}
	
	/***
	 * gesture listener for the detail layout
	 *
	 */
	private GestureDetector.OnGestureListener gestureListener = new ScrollToggleListener(this);

	/**data process*/
	/**
	 * json processor listener
	 */
	private JsonResponseListener responseListener = new ProductDetailDataCallback(this);
	/**
	 * json CallBack, if the data is json and need to be processed in the current activity.
	 *
	 */
	protected interface JsonCallback{
		void onJsonReceived(JSONObject response);
	}

	protected interface BooleanProvider{
		boolean getBooleanValue();
	}

	/**
	 * fragments arraylist
	 */
	ArrayList<Fragment> fragments;

	/**the id of the current production. this value is set from intent extra*/
	String productId;
	/**
	 * income bean
	 */
	IncomeBean incomeBean;
	/**
	 * Sale details handed to BuyProductActivity; while null, the buy button does nothing for a
	 * logged-in user.
	 */
	BuyProductActivity.ProductSaleInfo saleInfo;
	// UI:
	LinearLayout headerLayout;
	TextView titleText, aprText, newbieRateText, recommendReasonText,
			remainDateText, incomeStartDateText, deadlineText, totalPeopleText,
			totalAmountText, totalIncomeText;
	RadioButton seriesRadio;
	ImageView typeImage, characteristicImage;
	private ImageButton calcButton;
	private Button buyButton;
	ViewPager viewPager;
	/**
	 * Radio group whose children are the description and related-files tabs; onFilesNotFound hides
	 * its child 1.
	 */
	private RadioGroup tabGroup;

	/**
	 * Puts the bitmap into the full-screen browse overlay and shows it; the close button or a key
	 * press hides it again.
	 */
	@Override
	public void onBrowseImage(Bitmap bitmap) {
		findImageView(R.id.scaleView1).setImageBitmap(bitmap);
		findView(R.id.relative_image_browse).setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the APR unit label: the rate unit followed by the per-year text, with only the
	 * per-year part drawn in gray.
	 */
	private CharSequence buildRateUnitText(){
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// append returns the builder itself, so this length is where the rate unit ends and the
		// gray span begins; for example, a 1-character unit and a 3-character suffix give a span
		// from 1 to 4.
		int start = builder.append(getString(R.string.str_rate_unit)).length();
		int end = builder.append(getString(R.string.unit_year_with_prefix)).length();
		int color = getResources().getColor(R.color.color_product_detail_gray);
		ForegroundColorSpan span = new ForegroundColorSpan(color);
		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span from taking the
		// color.
		builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
	
	/**
	 * Handles the close, calculator and buy buttons registered in initListeners; any other id
	 * falls through the switch and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_close:
				findView(R.id.relative_image_browse).setVisibility(View.GONE);
				break;
			case R.id.product_detail_imgbtn_calc:
				// Until incomeBean is set, a tap only logs, because the dialog reads fields of the
				// bean as soon as it builds its view.
				if(incomeBean == null){
					Log.w(TAG, "income bean not loaded yet.");
					break;
				}
				Log.d(TAG, "showing Fragment!");
		        // The bean travels as a Serializable fragment argument, so the dialog can be
		        // rebuilt from its arguments after recreation.
		        IncomeCalculatorDialog.newInstance(incomeBean).show(getFragmentManager(), null);
		        break;
			case R.id.product_detail_btn_buy:
				// Logged-out users are sent to the login screen instead of the buy flow.
				if(BaseApplication.getInstance().isLoggedIn()){
					buyProduct();
				}else{
					startActivity(LoginActivity.createIntent(context));
				}
				break;
		}
	}

	/**
	 * start buy event
	 */
	private final void buyProduct(){
		// Without sale info the tap does nothing and shows no message.
		if(saleInfo != null){
			startActivity(BuyProductActivity.newIntent(context,saleInfo));
		}
	}
	
	/*********************************************************************************************
	 * Activity Lifecycle
	 *********************************************************************************************/

	@Override
	protected int getLayoutId() {
		return R.layout.activity_product_detail;
	}

	/**
	 * initListeners dereferences calcButton, buyButton, viewPager and tabGroup, so it must run
	 * after this method has assigned them.
	 */
	@Override
	protected void initViews() {
		aprText = findTextView(R.id.product_detail_apr);
		newbieRateText = findTextView(R.id.product_detail_tv_newbierate);
		deadlineText = findTextView(R.id.product_detail_deadline);
		remainDateText = findTextView(R.id.product_detail_remain_date);
		recommendReasonText = findTextView(R.id.product_detail_recommend_reason);
		incomeStartDateText = findTextView(R.id.product_detail_income_startdate);
		titleText = findTextView(R.id.title_tv);
		totalAmountText = findTextView(R.id.product_detail_total_amount);
		totalIncomeText = findTextView(R.id.product_detail_total_income);
		totalPeopleText = findTextView(R.id.product_detail_total_people);
		seriesRadio = (RadioButton) findViewById(R.id.product_detail_radio_series_description);
		characteristicImage = (ImageView) findViewById(R.id.product_detail_img_characteristic);
		buyButton = findButton(R.id.product_detail_btn_buy);
		headerLayout = (LinearLayout) findViewById(R.id.product_detail_ll_header);

		// The unit label is set once here and is not taken from the response.
		findTextView(R.id.product_detail_tv_aprunit).setText(buildRateUnitText());
		calcButton = (ImageButton) findViewById(R.id.product_detail_imgbtn_calc);
		typeImage = findImageView(R.id.product_detail_img_type);
		viewPager = (ViewPager) findViewById(R.id.product_detail_viewpager);

		// Order matters: index 0 is the description page and index 1 the related-files page, as
		// PageChangeListener, TabCheckListener and onFilesNotFound all assume.
		fragments = new ArrayList<>();
		fragments.add(ProductDescriptionFragment.newInstance());
		fragments.add(ProductRelatedFilesFragment.newInstance());
		// The adapter keeps this same list instead of a copy, which is what lets onFilesNotFound
		// shrink the pager.
		viewPager.setAdapter(new InvestPagerAdapter(getFragmentManager(), fragments));

		Log.d(TAG, "Viewpager fragment adapter set.");
		viewPager.setCurrentItem(0);

		tabGroup = (RadioGroup) findViewById(R.id.product_detail_radio_group);

		productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
		// Because the default is true, only an explicit false extra disables the buy button and
		// relabels it.
		if(!getIntent().getBooleanExtra(EXTRA_AVAILABLE,true)){
			Log.v(TAG,"this product is unavailable.");
			buyButton.setEnabled(false);
			buyButton.setText(R.string.product_detail_btn_buy_unavailable);
		}
		// A null id is only logged; onResume still puts it into the request parameters.
		if(productId == null ){
			Log.e(TAG, "wrong product id, please check it carefully.");
		}
	}

	/**
	 * The pager and the radio group get listeners that mirror each other's selection, and the
	 * gesture layout gets a detector driven by ScrollToggleListener.
	 */
	@Override
	protected void initListeners(){
		findView(R.id.btn_close).setOnClickListener(this);
		calcButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		GestureRelativeLayout view = (GestureRelativeLayout) findViewById(R.id.product_detail_grl);
		view.setGestureDetector(new GestureDetector(context,gestureListener));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}

	/**
	 * Runs on every resume, not only the first, so coming back from another screen requests the
	 * details again.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		// When the InvestChange preference (not set in this class) is true, this screen closes
		// itself after setting the AmountChange and gotoAccount flags; result 1 is the code that
		// ProductListActivity and TransferListActivity answer by finishing when it arrives for
		// request 1001.
		if (AppPreferences.getBoolean("InvestChange")) {
			Log.v(TAG,"detect invest changed, finish and goto account fragment.");
			AppPreferences.putBoolean("AmountChange", true);
			AppPreferences.putBoolean("gotoAccount", true);
			setResult(1);
			// IndexChange copies the isIndex extra, which createIntent never adds, so it is false
			// unless another caller puts that extra into the intent.
			AppPreferences.putBoolean("IndexChange", getIntent()
					.getBooleanExtra("isIndex", false));
			finish();
		}else{
			Log.d(TAG,"requesting detail: id="+productId);
			Map<String, String> params = NetUtil.buildParams("221");
			// The product id travels under key b; the response goes to responseListener.
			params.put("b",	productId);
			NetUtil.sendRequest(params, responseListener);
		}
    }

	/**
	 * Any key, not only back, first closes the image overlay if it is showing and reports the
	 * event as handled; otherwise the key goes to the normal handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		View view = findView(R.id.relative_image_browse);
		boolean isDispatched;
		if(view.getVisibility() == View.VISIBLE){
			Log.v(TAG,"scaleView is showing, hide it instead of finish activity");
			view.setVisibility(View.GONE);
			isDispatched = true;
		}else{
			isDispatched =  super.onKeyDown(keyCode, event);
		}
        return isDispatched;
    }

    /**
     * Pager adapter over the activity's fragment list; because it shares that list, getCount
     * follows removals once notifyDataSetChanged is called.
     */
    private class InvestPagerAdapter extends MR1FragmentPagerAdapter {
		private ArrayList<Fragment> fragments;
    	public InvestPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
    		super(fm);
    		this.fragments = fragments;
    	}
    	@Override
    	public Fragment getItem(int position) {
    		// Returns the instances created in initViews instead of making new ones.
    		return fragments.get(position);
    	}
    	
    	@Override
    	public int getCount() {
    		return fragments.size();
    	}
    }

	/**
	 * Serializable so that it can be stored in the dialog's argument Bundle.
	 */
	protected static final class IncomeBean implements Serializable{
		private static final long serialVersionUID = 1L;
		protected String productName;
		/**
		 * Rates are percentages, and each calculator divides by 100.
		 */
		protected double apr, foundRate, bankRate;
		/**
		 * The bank and fund formulas treat period as days by dividing by 365, while the product
		 * formula divides by term.
		 */
		protected int period, term, imageType;
	}

	/*********************************************************************************************
	 * Income Computer
	 *********************************************************************************************/

	/***
	 * 收益计算器
	 *
	 */
	public static final class IncomeCalculatorDialog extends DialogFragment{

		private static final String ARG_BEAN = "bean";
		private IncomeBean incomeBean;
		private EditText amountEdit;
		TextView incomeText, foundText, bankText;
		private Button confirmButton;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// setStyle must come before the dialog is created, which is why it is called in
			// onCreate.
			setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogNoTitlebar);
		}

		/***
		 * 得到收益计算器的实例
		 */
		public static final IncomeCalculatorDialog newInstance(IncomeBean incomeBean){
			// Use this instead of the constructor, so that the bean is kept in the arguments and
			// survives recreation.
			IncomeCalculatorDialog dialog = new IncomeCalculatorDialog();
			Bundle args = new Bundle();
			args.putSerializable(ARG_BEAN, incomeBean);
			dialog.setArguments(args);
			return dialog;
		}

		private CharSequence buildRateText(){
			SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.str_rate_formatter, incomeBean.apr));
			// The span starts at the end of the formatted APR, so it covers only the appended rate
			// unit, which is drawn at half size.
			int start = builder.length();
			int end = builder.append(getString(R.string.str_rate_unit)).length();
			RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
			builder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			return builder;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
			
			// Read from the arguments each time the view is built, so the dialog still has its
			// data after being recreated.
			incomeBean = (IncomeBean) getArguments().getSerializable(ARG_BEAN);
			if(incomeBean == null){
				Log.e(TAG,"no income bean specified.");
			}
			View root = inflater.inflate(R.layout.frag_income_computer, null);
			((TextView)root.findViewById(R.id.computer_tv_productname)).setText(incomeBean.productName);
			((TextView) root.findViewById(R.id.computer_tv_product_income)).setText(
							getString(R.string.product_computer_income, incomeBean.productName));
			((TextView) root.findViewById(R.id.computer_tv_apr)).setText(buildRateText());
			((TextView) root.findViewById(R.id.computer_tv_period)).setText(
							getString(R.string.product_detail_period_formatter, incomeBean.period));
			ImageView typeImageView = (ImageView) root.findViewById(R.id.computer_img_type);
			ImageButton b = (ImageButton) root.findViewById(R.id.computer_imgbtn_close);
			b.setOnClickListener(new CloseDialogClickListener(this));
			ViewUtil.setProductBadge(typeImageView,incomeBean.imageType, true);
			
			this.incomeText = (TextView) root.findViewById(R.id.computer_tv_income);
			foundText = (TextView) root.findViewById(R.id.computer_tv_found);
			bankText = (TextView) root.findViewById(R.id.computer_tv_bank);
			this.amountEdit = (EditText) root.findViewById(R.id.computer_edt_amount);
			this.confirmButton = (Button) root.findViewById(R.id.computer_btn_confirm);
			confirmButton.setOnClickListener(new ConfirmDialogClickListener(this));
			// The watcher writes incomeText, foundText and bankText directly, so they must be
			// assigned before any text can change, as they are here.
			amountEdit.addTextChangedListener(new AmountTextWatcher(this));
			
			return root;
		}

		/**
		 * calculate product income
		 *
		 * @param amount amount
		 * @return result
		 */
		double calculateIncome(double amount){
			// For example, an amount of 10000 at apr 8 with period 90 and term 365 gives
			// 10000*8*90/100/365 ≈ 197.26; the arithmetic is double, so a term of 0 gives Infinity
			// (NaN for a zero amount) instead of an exception.
			return amount * incomeBean.apr * incomeBean.period /100/incomeBean.term;
		}
		
		/***
		 * 银行收益, 活期利率 * 投资时长(年) * 投资金额
		 */
		final double calculateBankIncome(double amount){
			// The year is fixed at 365 days: bankRate 0.35 on 10000 for period 90 gives
			// 0.35*10000*90/100/365 ≈ 8.63.
			double d = (incomeBean.bankRate * amount * incomeBean.period) /100/365;
			return d;
		}

		/***
		 * 基金收益
		 */
		final double calculateFoundIncome(double amount){
			// The same formula with foundRate: a rate of 4 on 10000 for 90 days gives
			// 4*10000*90/100/365 ≈ 98.63.
			double d = (incomeBean.foundRate * amount * incomeBean.period) /100/365;
			return d;
		}
	}
}
