/*
 * Shows a commission summary card with total CPS, a client count, and an invite reward message,
 * plus links to a details web page and the invite screen. onCreateView binds the views and sends
 * request "186" at once. The reply reaches showSummary, which fills the views and stores detailUrl
 * for onClick. As an AssetsFragment participant, it also builds the same request through
 * buildParams, zeroes its numbers in resetData, and reports that it is always at the top.
 */
package com.privorix.app.ui.assets;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privorix.app.BaseApplication;
import com.privorix.app.common.UserSession;
import com.privorix.app.BaseFragment;
import com.privorix.app.net.ApiClient;
import com.privorix.app.ui.invite.InviteActivity;
import com.privorix.app.webkit.SimpleWebViewActivity;
import com.privorix.wyxt.R;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONObject;

public class CommisionFragment extends BaseFragment implements View.OnClickListener,
		AssetsFragment.ParamsProvider, AssetsFragment.TopChecker, AssetsFragment.DataListener,
		AssetsFragment.ResetListener {

	private TextView totalCpsLabel;
	private TextView totalCpsText;

	private TextView clientsLabel;
	private TextView clientsText;

	private TextView inviteRewardText;

	private LinearLayout detailsLayout;

	private AssetsListener listener;

	/**
	 * Set only in showSummary. It stays null if details is clicked before any summary arrives.
	 */
	private String detailUrl;

	private Button inviteButton;

	public static CommisionFragment newInstance(AssetsListener listener) {
		CommisionFragment frag = new CommisionFragment();
		frag.setListener(listener);

		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_assets_commision, null);

		totalCpsText = findTextView(view, R.id.assets_commision_tv_totalcps);
		totalCpsLabel = findTextView(view,
				R.id.assets_commision_tv_field_totalcps);
		clientsText = findTextView(view, R.id.assets_commision_tv_clients);
		clientsLabel = findTextView(view,
				R.id.assest_commision_tv_field_clients);
		inviteRewardText = findTextView(view,
				R.id.assets_commision_tv_invite_reward);
		detailsLayout = (LinearLayout) findView(view, R.id.assets_commision_ll_view_details);
		inviteButton = findButton(view, R.id.assets_commision_btn_invitenow);

		detailsLayout.setOnClickListener(this);
		inviteButton.setOnClickListener(this);

		loadSummary();

		return view;
	}

	public void setListener(AssetsListener listener) {
		this.listener = listener;
	}

	private void loadSummary() {
		// This is the same request code as buildParams, but the user id comes from BaseApplication
		// and both flags are fixed to 0.
		Map<String, String> params = ApiClient.createParams("186");
		BaseApplication app = BaseApplication.getInstance();
		params.put("userId", app.getCurrentUser().getId());
		params.put("hasAccount", String.valueOf(0));
		params.put("hasLetter", String.valueOf(0));

		ApiClient.sendRequest(params, new SummaryCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.assets_commision_ll_view_details:
				startActivity(SimpleWebViewActivity.newIntent(getActivity(),
						detailUrl, true, false));
				break;

			case R.id.assets_commision_btn_invitenow:
				startActivity(InviteActivity.createIntent(getActivity()));
				break;
		}
	}

	@Override
	public void showSummary(JSONObject data) {
		// A missing isAgent key gives 0 from optInt, so the non-agent labels and title are used.
		boolean isAgent = data.optInt("isAgent") == 1;

		if (isAgent) {
			clientsLabel.setText(R.string.assets_commision_clients);
			totalCpsLabel.setText(R.string.assets_commision_totalcps);

			// Agents see customerCount and everyone else sees recommandCount. The labels and the
			// title given to the listener change with the same flag.
			clientsText.setText(getString(R.string.invest_item_people_formatter,
					data.optInt("customerCount")));

			if (listener != null) {
				listener.onTitleChanged(this,
						getString(R.string.assets_commision_title));
			}
		} else {
			clientsLabel.setText(R.string.assets_commision_clients_notea);
			totalCpsLabel.setText(R.string.assets_commision_totalcps_notea);

			clientsText.setText(getString(R.string.invest_item_people_formatter,
					data.optInt("recommandCount")));

			if (listener != null) {
				listener.onTitleChanged(this,
						getString(R.string.assets_commision_title_notea));
			}
		}

		DecimalFormat moneyFormat = new DecimalFormat(
				getString(R.string.str_money_formatter_with_delimeter_force2bits));

		// The two-decimal money string is placed inside a second formatter resource to build the
		// final total text.
		totalCpsText.setText(getString(
				R.string.buy_product_money_formatter,
				moneyFormat.format(data.optDouble("sumCps"))));

		detailUrl = data.optString("detailUrl");
		// The reward message is HTML from the server, rendered by Html.fromHtml into styled text.
		inviteRewardText.setText(Html.fromHtml(data
				.optString("inviteRewardMsg")));
	}

	@Override
	public void resetData() {
		// This can run before onCreateView. Only clientsText is checked, since totalCpsText is
		// assigned in the same pass.
		if (clientsText != null) {
			clientsText.setText(String.valueOf(0));
			totalCpsText.setText(String.valueOf(0));
		}
	}

	@Override
	public boolean isHeaderAtTop() {
		// The card has no list, so it is always at its top.
		return true;
	}

	@Override
	public Map<String, String> buildParams(boolean isRefresh, boolean isLoadMore) {
		Map<String, String> params = ApiClient.createParams("186");
		params.put("userId", UserSession.getInstance().getUserId());
		// The flags follow isRefresh: a refresh sends "1" for both, and any other call sends "0".
		params.put("hasAccount", String.valueOf(isRefresh ? 1 : 0));
		params.put("hasLetter", String.valueOf(isRefresh ? 1 : 0));

		return params;
	}
}
