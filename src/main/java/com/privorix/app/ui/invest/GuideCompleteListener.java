package com.privorix.app.ui.invest;

import org.mym.guide.GuideListener;
import org.mym.guide.GuideView;

/**
 * The guide points at the buy button; tapping through it goes on with the experience investment.
 */
final class GuideCompleteListener implements GuideListener {
	final InvestExpProductActivity activity;

	GuideCompleteListener(InvestExpProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGuideDismissed(GuideView guide) {
		activity.onBuyClick();
	}
}
