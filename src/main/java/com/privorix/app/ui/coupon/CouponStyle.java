package com.privorix.app.ui.coupon;

import android.content.Context;

/**
 * How one type of coupon is drawn: its nominal value text and the backgrounds of its header and
 * divider.
 */
final class CouponStyle {
    private final int amountFormatRes;
    private final int headerBackground;
    private final int dividerBackground;

    CouponStyle(int amountFormatRes, int headerBackground, int dividerBackground) {
        this.amountFormatRes = amountFormatRes;
        this.headerBackground = headerBackground;
        this.dividerBackground = dividerBackground;
    }

    public CharSequence formatAmount(Context context, String amount) {
        return context.getString(amountFormatRes, amount);
    }

    public int getHeaderBackground() {
        return headerBackground;
    }

    public int getDividerBackground() {
        return dividerBackground;
    }
}
