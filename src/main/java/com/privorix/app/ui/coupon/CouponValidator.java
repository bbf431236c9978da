package com.privorix.app.ui.coupon;

import java.text.DecimalFormat;

/**
 * Tells whether a coupon can be used for an investment of the given amount and period.
 */
final class CouponValidator {

    private CouponValidator() {
    }

    /**
     * 不可用的原因；可用时返回 null
     */
    static String getInvalidReason(CouponBean coupon, int amount, int period) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (coupon.isExpired()) {
            return "已过期";
        }
        if (coupon.isHasUsed()) {
            return "已使用";
        }
        if (amount < coupon.getMinAmount()) {
            return "投资满" + format.format(coupon.getMinAmount()) + "元可用";
        }
        if (coupon.getMaxAmount() > 0 && amount > coupon.getMaxAmount()) {
            return "投资不超过" + format.format(coupon.getMaxAmount()) + "元可用";
        }
        if (period < coupon.getBidPeriod()) {
            return "投资期限不足";
        }
        return null;
    }
}
