/*
 * Feeds one list with three sections laid end to end: products, then debts offered for transfer,
 * then custom products. A position is placed by the sizes of the earlier lists. Every row inflates
 * the same combined layout, and getView shows either its product part or its debts part, fills it
 * through bindProductItem or bindDebtsItem, and adds a header on the first row of each section.
 * For 2 products, 3 debts and 1 custom, rows 0-1 are products, 2-4 are debts and 5 is custom, with
 * headers on rows 0, 2 and 5. Header "more" links open the full list screens through listener
 * classes that hold this adapter.
 */
package com.privorix.app.ui.invest;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privorix.app.bean.DebtsSummaryBean;
import com.privorix.app.bean.ProductSummaryBean;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import java.text.DecimalFormat;
import java.util.List;

import org.mym.util.ViewToggles;

public final class InvestAdapter extends BaseAdapter {

	/**
	 * STATUS_OPEN is the status value both bind methods compare against to tell a still-buyable
	 * product or debt from a closed one.
	 */
	protected static interface InvestConstants {
		int STATUS_OPEN = 1, REQUEST_CODE = 1001;
	}

	private static final String TAG = "InvestAdapter";

	/**
	 * Used here for inflating, resources and formatting, and by the header listeners to start
	 * activities.
	 */
	Context context;
	/**
	 * None of the three lists may be null: the constructor and getCount call size() on each. They
	 * are held by reference as given.
	 */
	private List<ProductSummaryBean> products;
	private List<DebtsSummaryBean> debts;
	private List<ProductSummaryBean> customs;
	private boolean showHeaders;
	/**
	 * Pattern comes from a string resource; used for the debt amount and the transfer price.
	 */
	private DecimalFormat moneyFormat;

	public InvestAdapter(List<ProductSummaryBean> listP,
			List<DebtsSummaryBean> listD, List<ProductSummaryBean> listC,
			Context context) {
		this.showHeaders = true;

		this.products = listP;
		this.debts = listD;
		this.customs = listC;
		this.context = context;
		this.moneyFormat = new DecimalFormat(
				context.getString(R.string.str_money_formatter_with_delimeter));
		Log.d(TAG, "mListProduct=" + listP.size() + "mListDebts="
				+ listD.size() + "mListCustom=" + listC.size() + "getCount()="
				+ getCount());
	}

	/**
	 * Swaps in all three lists at once and redraws. A caller showing one section passes empty
	 * lists for the others, as the list screens' response handlers do.
	 */
	public void refreshData(final List<ProductSummaryBean> listP,
			final List<DebtsSummaryBean> listD,
			final List<ProductSummaryBean> listS) {
		this.products = listP;
		this.debts = listD;
		this.customs = listS;
		Log.d(TAG,
				"Data refreshed: mListProduct=" + listP.size() + "mListDebts="
						+ listD.size() + "mListCustom=" + listS.size()
						+ "getCount()=" + getCount());
		notifyDataSetChanged();
	}

	public boolean isShowHeaders() {
		return showHeaders;
	}

	/**
	 * Does not notify the list, so a change affects only rows bound afterwards.
	 */
	public void setShowHeaders(boolean showHeaders) {
		this.showHeaders = showHeaders;
	}

	@Override
	public int getCount() {
		return products.size() + debts.size() + customs.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are bound straight from the lists, so this returns null for every position and no
		// row's bean can be looked up here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Log.v(TAG, "position=" + position + ", convertView=" + convertView);
		InvestItemHolder holder;
		// A new row is inflated and its views found once, then the holder is stored as the tag;
		// recycled rows reuse that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.litem_invest_complexed, null);
			holder = new InvestItemHolder();
			bindItemViews(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (InvestItemHolder) convertView.getTag();
		}

		// Debts own the positions from products.size() up to, but not including, products.size() +
		// debts.size(). With 2 products and 3 debts, position 4 binds debts.get(2).
		if (products.size() <= position
				&& position < products.size() + debts.size()) {
			bindDebtsItem(debts.get(position - products.size()), holder,
					convertView);
			ViewToggles.showOnly(holder.debtsView, holder.productView,
					holder.headerView);
		} else {
			int debtsEndPosition = products.size() + debts.size();

			// Every position outside the debts range is a product. Below products.size() it
			// indexes products; otherwise it indexes customs after subtracting both earlier sizes.
			// With 2 products and 3 debts, position 5 gives customs.get(0).
			bindProductItem(position >= 0 && position < products.size() ? products
					.get(position) : customs.get(position - debtsEndPosition),
					holder, convertView);
			ViewToggles.showOnly(holder.productView, holder.debtsView,
					holder.headerView);
		}

		// A header marks the first row of each non-empty section. The transfer check comes first, so
		// with no products, position 0 gets the transfer header if there are debts, else the custom
		// header.
		if (showHeaders) {
			if (products.size() == position && !debts.isEmpty()) {
				holder.headerTitle.setText(context
						.getString(R.string.invest_header_transfer));
				holder.headerMore.setOnClickListener(onTransferMoreClick);
				holder.headerView.setVisibility(View.VISIBLE);
			} else if (position == 0 && !products.isEmpty()) {
				holder.headerTitle.setText(context
						.getString(R.string.invest_header_product));
				holder.headerMore.setOnClickListener(onProductMoreClick);
				holder.headerView.setVisibility(View.VISIBLE);
			} else if (products.size() + debts.size() == position) {
				holder.headerTitle.setText(context
						.getString(R.string.invest_header_custom));
				holder.headerMore.setOnClickListener(onCustomMoreClick);
				holder.headerView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * The three header listeners are made once per adapter and shared by every header row.
	 */
	private View.OnClickListener onProductMoreClick = new InvestProductMoreListener(
			this);

	private View.OnClickListener onTransferMoreClick = new InvestTransferMoreListener(
			this);

	private View.OnClickListener onCustomMoreClick = new InvestCustomMoreListener(
			this);

	// 绑定转让标投item
	private void bindDebtsItem(DebtsSummaryBean bean,
			InvestItemHolder investItemHolder, View convertView) {
		Resources res = context.getResources();

		// 设置预期年化利率
		final double expectedR = bean.getTrans_apr();
		setRateText(investItemHolder.transferRateText, expectedR);
		// The income line shows the debt amount and the price line shows the transfer price, both
		// through moneyFormat.
		final double expectedP = bean.getDebt_amount();
		investItemHolder.transferIncomeText.setText(res.getString(
				R.string.invest_item_expected_income,
				moneyFormat.format(expectedP)));
		final double transferP = bean.getTransfer_price();
		investItemHolder.transferPriceText.setText(res.getString(
				R.string.invest_item_transfer_price,
				moneyFormat.format(transferP)));
		investItemHolder.transferTitle.setText(bean.getTitle());
		// 可投、转让完成
		if (bean.getTrans_status() != InvestConstants.STATUS_OPEN) {
			// A closed debt disables the whole row, shows the completed mark in place of the buy
			// button, and replaces the remaining time with the unavailable text.
			convertView.setEnabled(false);
			ViewToggles.showOnly(investItemHolder.transferCompletedImage,
					investItemHolder.transferBuyButton);
			investItemHolder.transferDeadlineText.setText(res
					.getString(R.string.invest_item_left_time_unavailable));
		} else {
			convertView.setEnabled(true);
			investItemHolder.transferDeadlineText.setText(res.getString(
					R.string.invest_item_left_time, bean.getLeft_period()));
			ViewToggles.showOnly(investItemHolder.transferBuyButton,
					investItemHolder.transferCompletedImage);

			// Each bind makes a fresh listener holding this bean, so a recycled button never acts
			// on the debt the row showed before.
			investItemHolder.transferBuyButton
					.setOnClickListener(new DebtsItemClickListener(this, bean));

		}
		// Set on every debts row, open or closed, replacing any product listener left on a
		// recycled row.
		convertView.setOnClickListener(new EmptyClickListener(this));
	}

	// 绑定理财标item
	private void bindProductItem(final ProductSummaryBean bean,
			final InvestItemHolder holder, final View convertView) {
		Resources resources = context.getResources();
		holder.deadlineText.setText(resources.getString(
				R.string.invest_item_deadline, bean.getPeriod()));
		setRateText(holder.expectedRateText, bean.getApr());
		final Double rate = bean.getNewbie_rate();
		// The && keeps the boxed rate from being compared unless is_newbie is 1. The extra rate
		// shows only when it is also above zero and is hidden otherwise, so a recycled row does
		// not keep an old value.
		if (bean.getIs_newbie() == 1 && rate.compareTo(0.0) > 0) {
			holder.newbieRateText
					.setText(resources.getString(
							R.string.invest_item_extra_rate_formatter,
							rate));
			holder.newbieRateText.setVisibility(View.VISIBLE);
		} else
			holder.newbieRateText.setVisibility(View.GONE);
		ViewUtil.setProductBadge(holder.typeImage, bean.getBid_mark(), true);
		holder.peopleAmountText.setText(resources.getString(
				R.string.invest_item_people_amount,
				bean.getInvested_user_count()));
		holder.productTitle.setText(bean.getTitle());
		// 可投、已抢完标志位
		boolean productOpen = bean.getBid_status() == InvestConstants.STATUS_OPEN;
		if (!productOpen) {
			ViewToggles.showOnly(holder.soldOutImage, holder.buyButton);
		} else {
			ViewToggles.showOnly(holder.buyButton, holder.soldOutImage);
		}
		// Product rows are always enabled, undoing the disabled state a closed debt may have left
		// on a recycled view; whether the product is open goes to the listener instead.
		convertView.setEnabled(true);
		// One listener serves both the buy button and the whole row.
		ProductItemClickListener listener = new ProductItemClickListener(this,
				bean, productOpen);
		holder.buyButton.setOnClickListener(listener);
		convertView.setOnClickListener(listener);

	}

	/**
	 * Appends a half-size "%" after the resource-formatted rate. The span starts at the length
	 * taken before the append, so a 4-char rate text puts the span over index 4 to 5, covering
	 * only the sign.
	 */
	private final void setRateText(TextView textView, double rate) {
		// 利率后追加半号字体的百分号
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
				context.getResources().getString(
						R.string.invest_item_expected_rate_formatter, rate));
		int length = spannableStringBuilder.length();
		spannableStringBuilder.append("%");
		spannableStringBuilder.setSpan(new RelativeSizeSpan(0.5f), length,
				spannableStringBuilder.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableStringBuilder);
	}

	/**
	 * Views of one inflated row, found once in bindItemViews and kept as that row's tag.
	 */
	private final static class InvestItemHolder {
		protected View productView, debtsView;
		protected TextView headerTitle, productTitle, newbieRateText,
				expectedRateText, deadlineText, peopleAmountText,
				transferTitle;
		protected TextView transferPriceText, transferDeadlineText,
				transferIncomeText, transferRateText;
		protected Button buyButton, transferBuyButton;
		protected ImageView soldOutImage, typeImage, transferCompletedImage;
		protected View headerView, headerMore;
	}

	/**
	 * Looks up every view that getView and the bind methods use; an id missing from the layout
	 * leaves that holder field null.
	 */
	private final void bindItemViews(InvestItemHolder holder, View view) {
		holder.productView = view.findViewById(R.id.invest_item_product);
		holder.debtsView = view.findViewById(R.id.invest_item_debts);
		holder.headerView = view.findViewById(R.id.invest_item_header);
		holder.headerTitle = (TextView) view
				.findViewById(R.id.invest_header_tv_name);
		holder.headerMore = view.findViewById(R.id.invest_header_tv_more);
		holder.deadlineText = (TextView) view
				.findViewById(R.id.invest_product_deadline);
		holder.expectedRateText = (TextView) view
				.findViewById(R.id.invest_expected_rate);
		holder.newbieRateText = (TextView) view
				.findViewById(R.id.invest_newbie_extra_rate);
		holder.peopleAmountText = (TextView) view
				.findViewById(R.id.invest_product_peopleamount);
		holder.productTitle = (TextView) view
				.findViewById(R.id.invest_product_title);
		holder.buyButton = (Button) view
				.findViewById(R.id.invest_product_btn_buy);
		holder.soldOutImage = (ImageView) view
				.findViewById(R.id.invest_product_img_already_soldout);
		holder.typeImage = (ImageView) view
				.findViewById(R.id.invest_product_img_type);
		holder.transferDeadlineText = (TextView) view
				.findViewById(R.id.invest_transfer_tv_deadline);
		holder.transferRateText = (TextView) view
				.findViewById(R.id.invest_transfer_tv_expectedrate);
		holder.transferPriceText = (TextView) view
				.findViewById(R.id.invest_transfer_tv_price);
		holder.transferIncomeText = (TextView) view
				.findViewById(R.id.invest_transfer_tv_expected_income);
		holder.transferTitle = (TextView) view
				.findViewById(R.id.invest_transfer_title);
		holder.transferBuyButton = (Button) view
				.findViewById(R.id.invest_transfer_btn_buy);
		holder.transferCompletedImage = (ImageView) view
				.findViewById(R.id.invest_transfer_img_already_completed);
	}
}
