package com.privorix.app.ui.assets;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds detail rows from a Parcel, in the order AssetsDetailItem writes them.
 */
final class ItemParcelCreator implements Parcelable.Creator<AssetsDetailActivity.AssetsDetailItem> {

    @Override
    public AssetsDetailActivity.AssetsDetailItem createFromParcel(Parcel in) {
        return new AssetsDetailActivity.AssetsDetailItem(in);
    }

    @Override
    public AssetsDetailActivity.AssetsDetailItem[] newArray(int size) {
        return new AssetsDetailActivity.AssetsDetailItem[size];
    }
}
