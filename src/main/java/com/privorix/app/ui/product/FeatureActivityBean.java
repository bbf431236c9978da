/*
 * Parcelable holder for a product feature activity's image path and link URL. writeToParcel writes
 * the two strings in the same order that the Parcel constructor reads them back. CREATOR is what
 * Android uses to rebuild instances and arrays.
 */
package com.privorix.app.ui.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 产品的特色活动：图片和活动页面地址
 */
public class FeatureActivityBean implements Parcelable {
    private String imgPath;
    private String linkUrl;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public FeatureActivityBean() {
    }

    /**
     * The read order must match writeToParcel: imgPath first, then linkUrl. Swapping the order on
     * one side swaps the two values on the other end.
     */
    protected FeatureActivityBean(Parcel in) {
        this.imgPath = in.readString();
        this.linkUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgPath);
        dest.writeString(this.linkUrl);
    }

    public static final Creator<FeatureActivityBean> CREATOR = new Creator<FeatureActivityBean>() {
        @Override
        public FeatureActivityBean createFromParcel(Parcel source) {
            return new FeatureActivityBean(source);
        }

        @Override
        public FeatureActivityBean[] newArray(int size) {
            return new FeatureActivityBean[size];
        }
    };
}
