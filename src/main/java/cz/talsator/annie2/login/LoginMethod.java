/*
 * Parcelable enum that writes itself as name(). CREATOR reads the name back with Enum.valueOf, so
 * renaming a constant breaks parcels written under the old name.
 */
package cz.talsator.annie2.login;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum LoginMethod implements Parcelable {
    EMAIL,
    FACEBOOK,
    GOOGLE;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name());
    }

    public static final Creator<LoginMethod> CREATOR = new SubjectFragmentOnViewCreated4();
}
