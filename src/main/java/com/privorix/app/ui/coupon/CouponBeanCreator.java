package com.privorix.app.ui.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CouponBean from the parcel written by CouponBean.writeToParcel.
 */
final class CouponBeanCreator implements Parcelable.Creator<CouponBean> {

    @Override
    public CouponBean createFromParcel(Parcel source) {
        return new CouponBean(source);
    }

    @Override
    public CouponBean[] newArray(int size) {
        return new CouponBean[size];
    }
}
