/*
 * Carries a payment result code, a number and two strings between components as a Parcelable.
 * obtainResult fills all four fields. The parcel constructor reads them back in the order
 * writeToParcel writes them, two ints then two strings, and CREATOR uses that constructor to
 * rebuild the object.
 */
package com.privorix.app.ui.yeepay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 易宝支付结果.
 */
public final class YeepayResult implements Parcelable {

    public int resultCode;
    public int num;
    public String obj1;
    public String obj2;

    public static YeepayResult obtainResult(int code, int num, String msg) {
        // The shorter form leaves obj2 null.
        return obtainResult(code, num, msg, null);
    }

    public static YeepayResult obtainResult(int code, int num, String msg, String detail) {
        YeepayResult result = new YeepayResult();
        result.resultCode = code;
        result.num = num;
        result.obj1 = msg;
        result.obj2 = detail;
        return result;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor; swapping any two
        // would land values in the wrong fields when the object is rebuilt.
        dest.writeInt(this.resultCode);
        dest.writeInt(this.num);
        dest.writeString(this.obj1);
        dest.writeString(this.obj2);
    }

    public YeepayResult() {
    }

    protected YeepayResult(Parcel in) {
        this.resultCode = in.readInt();
        this.num = in.readInt();
        this.obj1 = in.readString();
        this.obj2 = in.readString();
    }

    public static final Creator<YeepayResult> CREATOR = new Creator<YeepayResult>() {
        @Override
        public YeepayResult createFromParcel(Parcel source) {
            return new YeepayResult(source);
        }

        @Override
        public YeepayResult[] newArray(int size) {
            return new YeepayResult[size];
        }
    };

    @Override
    public String toString() {
        return "YeepayResult{" +
                "resultCode=" + resultCode +
                ", num=" + num +
                ", obj1='" + obj1 + '\'' +
                ", obj2='" + obj2 + '\'' +
                '}';
    }
}
