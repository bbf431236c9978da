/*
 * Each comparison calls CouponValidator with the activity's amount and period as they are at that
 * moment. A sort is therefore only consistent while those two values stay unchanged.
 */
package com.privorix.app.ui.coupon;

import java.util.Comparator;

/**
 * Usable coupons first; among them the larger amount, then the earlier deadline.
 */
final class CouponItemComparator implements Comparator<SelectCouponActivity.CouponItem> {
    final SelectCouponActivity activity;

    CouponItemComparator(SelectCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(SelectCouponActivity.CouponItem lhs, SelectCouponActivity.CouponItem rhs) {
        boolean lhsValid = CouponValidator.getInvalidReason(lhs.coupon, activity.amount, activity.period) == null;
        boolean rhsValid = CouponValidator.getInvalidReason(rhs.coupon, activity.amount, activity.period) == null;
        if (lhsValid != rhsValid) {
            return lhsValid ? -1 : 1;
        }
        // rhs comes before lhs to get descending order: amounts 50 and 20 put the 50 coupon first.
        // An amount that is not a number makes parseDouble throw NumberFormatException.
        int byAmount = Double.compare(amountOf(rhs.coupon), amountOf(lhs.coupon));
        if (byAmount != 0) {
            return byAmount;
        }
        // Deadlines compare as text, and a null deadline becomes "null". The text order follows
        // the date order only when every deadline has the same fixed-width format.
        return String.valueOf(lhs.coupon.getDeadline()).compareTo(String.valueOf(rhs.coupon.getDeadline()));
    }

    private static double amountOf(CouponBean coupon) {
        return Double.parseDouble(coupon.getAmount());
    }
}
