/*
 * Rebuilds CheckedSavedState from a parcel in the order writeToParcel used, and allocates arrays
 * of it.
 */
package cz.talsator.clones.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedSavedStateCreator implements Parcelable.Creator<CheckedSavedState> {
   @Override
   public final CheckedSavedState createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "in");
      // Any nonzero int reads as checked, not only 1.
      boolean checked = in.readInt() != 0;
      // This class's loader is used to instantiate the nested state's class.
      Parcelable superState = in.readParcelable(CheckedSavedState.class.getClassLoader());
      return new CheckedSavedState(checked, superState);
   }

   @Override
   public final CheckedSavedState[] newArray(int size) {
      return new CheckedSavedState[size];
   }
}
