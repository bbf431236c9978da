/*
 * Parcelable creator that rebuilds an ExpBidInfo through its Parcel constructor and makes arrays
 * of the requested size.
 */
package com.privorix.app.ui.invest;

import android.os.Parcel;
import android.os.Parcelable;

final class ExpBidInfoCreator implements Parcelable.Creator<ExpBidInfo> {

	@Override
	public ExpBidInfo createFromParcel(Parcel source) {
		return new ExpBidInfo(source);
	}

	@Override
	public ExpBidInfo[] newArray(int size) {
		return new ExpBidInfo[size];
	}
}
