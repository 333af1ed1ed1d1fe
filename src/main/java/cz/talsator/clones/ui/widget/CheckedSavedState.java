/*
 * Saved view state that pairs a checked flag with the parent view's state. It is written as an int
 * followed by the nested parcelable, and CheckedSavedStateCreator reads it back in that order;
 * equality and hashing cover both fields.
 */
package cz.talsator.clones.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedSavedState implements Parcelable {
   public static final Parcelable.Creator<CheckedSavedState> CREATOR = new CheckedSavedStateCreator();
   private final boolean checked;
   /**
    * May be null; equals, hashCode and toString all accept that.
    */
   private final Parcelable superState;

   public CheckedSavedState(boolean checked, Parcelable superState) {
      this.checked = checked;
      this.superState = superState;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CheckedSavedState) {
            CheckedSavedState state = (CheckedSavedState)other;
            // areEqual treats two null super states as equal.
            if (checked != state.checked || !Intrinsics.areEqual(superState, state.superState)) {
               return false;
            }

            return true;
         }

         return false;
      } else {
         return true;
      }
   }

   public final boolean getChecked() {
      return this.checked;
   }

   public final Parcelable getSuperState() {
      return this.superState;
   }

   @Override
   public int hashCode() {
      int checkedHash = checked ? 1 : 0;
      // Example: checked true with a null super state gives 1 * 31 + 0 = 31; false with null gives
      // 0.
      int result = checkedHash * 31;
      int superStateHash = 0;
      if (superState != null) {
         superStateHash = superState.hashCode();
      }

      return result + superStateHash;
   }

   @Override
   public String toString() {
      return "SavedState(checked=" + checked + ", superState=" + superState + ")";
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      int checkedValue;
      if (checked) {
         checkedValue = 1;
      } else {
         checkedValue = 0;
      }

      // The int must come first, since createFromParcel reads it before the parcelable.
      parcel.writeInt(checkedValue);
      parcel.writeParcelable(superState, flags);
   }
}
