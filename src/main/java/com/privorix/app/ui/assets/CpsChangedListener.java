package com.privorix.app.ui.assets;

import org.json.JSONObject;

/**
 * Implemented by the screen hosting the commission tabs: it shows the commission totals of a reply.
 */
public interface CpsChangedListener {
	void showSummary(JSONObject data);
}
