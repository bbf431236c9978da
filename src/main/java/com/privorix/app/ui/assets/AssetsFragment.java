package com.privorix.app.ui.assets;

import org.json.JSONObject;

import java.util.Map;

/**
 * The roles the assets tab asks of its sub-pages (commission, investment records, fund records).
 */
public final class AssetsFragment {

	private AssetsFragment() {
	}

	/** Builds the page's request; isRefresh for a pull-down, isLoadMore for the next page. */
	public interface ParamsProvider {
		Map<String, String> buildParams(boolean isRefresh, boolean isLoadMore);
	}

	/** Whether the page is scrolled to its top, so the tab may be pulled down. */
	public interface TopChecker {
		boolean isHeaderAtTop();
	}

	/** Shows the totals of a reply. */
	public interface DataListener {
		void showSummary(JSONObject data);
	}

	/** Clears what the page shows, e.g. after logout. */
	public interface ResetListener {
		void resetData();
	}
}
