package com.privorix.app.ui.coupon;

/**
 * Formats the amount of a newly received coupon for the hint page.
 */
interface CouponHintFormatter {

    CharSequence format(CouponBean coupon);
}
