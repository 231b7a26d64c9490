/*
 * Parcelable creator that rebuilds RedPoint.SavedState through its Parcel constructor and supplies
 * typed arrays for restoring view state.
 */
package com.platform.view;

import android.os.Parcel;
import android.os.Parcelable;

final class RedPointSavedStateCreator implements Parcelable.Creator<RedPoint.SavedState> {
        @Override
        public RedPoint.SavedState createFromParcel(Parcel source) {
            return new RedPoint.SavedState(source);
        }

        @Override
        public RedPoint.SavedState[] newArray(int size) {
            return new RedPoint.SavedState[size];
        }
    }
