/*
 * Parcelable creator that rebuilds a LockPatternView.SavedState from a Parcel and allocates typed
 * arrays of it when the platform restores view state.
 */
package com.quanotix.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<LockPatternView.SavedState> {
	@Override
	public LockPatternView.SavedState createFromParcel(Parcel in) {
		return new LockPatternView.SavedState(in);
	}

	@Override
	public LockPatternView.SavedState[] newArray(int size) {
		return new LockPatternView.SavedState[size];
	}
}
