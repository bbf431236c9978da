/*
 * Maps CouponBean type codes to three CouponStyle objects that are built once and shared. It also
 * maps them to hint formatters, which are built anew on each call.
 */
package com.privorix.app.ui.coupon;

import com.privorix.wyxt.R;

/**
 * Looks up the style and the hint formatter of a coupon type. Unknown types have neither.
 */
final class CouponTypeFactory {
    /**
     * Each style pairs a string resource for the amount with header and divider drawables, and
     * every row of that type reuses the same instance.
     */
    private static final CouponStyle STYLE_MANJIAN = new CouponStyle(R.string.coupon_amount_manjian,
            R.drawable.bg_coupon_header_manjian, R.drawable.bg_coupon_divider_manjian);
    private static final CouponStyle STYLE_JIAXI = new CouponStyle(R.string.coupon_amount_jiaxi,
            R.drawable.bg_coupon_header_jiaxi, R.drawable.bg_coupon_divider_jiaxi);
    private static final CouponStyle STYLE_TIYANJIN = new CouponStyle(R.string.coupon_amount_tiyanjin,
            R.drawable.bg_coupon_header_tiyanjin, R.drawable.bg_coupon_divider_tiyanjin);

    private CouponTypeFactory() {
    }

    static CouponStyle getStyle(int type) {
        switch (type) {
            case CouponBean.TYPE_MANJIAN:
                return STYLE_MANJIAN;
            case CouponBean.TYPE_JIAXI:
                return STYLE_JIAXI;
            case CouponBean.TYPE_TIYANJIN:
                return STYLE_TIYANJIN;
            default:
                // null is the result for any other code, so callers such as CouponListAdapter must
                // check for it before styling.
                return null;
        }
    }

    /**
     * 加息券显示百分比，其余显示金额
     */
    static CouponHintFormatter getFormatter(int type) {
        // Unlike getStyle, this never returns null, because every code other than TYPE_JIAXI gets
        // the money formatter. An amount "5" gives "5%" for TYPE_JIAXI and "¥5" otherwise.
        if (type == CouponBean.TYPE_JIAXI) {
            return new CouponHintFormatter() {
                @Override
                public CharSequence format(CouponBean coupon) {
                    return coupon.getAmount() + "%";
                }
            };
        }
        return new CouponHintFormatter() {
            @Override
            public CharSequence format(CouponBean coupon) {
                return "¥" + coupon.getAmount();
            }
        };
    }
}
