/*
 * Parcelable creator that rebuilds CircleMenu.SavedState through its Parcel constructor and
 * supplies typed arrays, as the platform needs when restoring saved view state.
 */
package com.platform.view;

import android.os.Parcel;
import android.os.Parcelable;

final class CircleMenuSavedStateCreator implements Parcelable.Creator<CircleMenu.SavedState> {
        @Override
        public CircleMenu.SavedState createFromParcel(Parcel source) {
            return new CircleMenu.SavedState(source);
        }

        @Override
        public CircleMenu.SavedState[] newArray(int size) {
            return new CircleMenu.SavedState[size];
        }
    }
