/*
 * Parcelable.Creator for LoginMethod. createFromParcel reads the string that writeToParcel wrote
 * and resolves it with Enum.valueOf, which throws for a name that is not a constant.
 */
package cz.talsator.annie2.login;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectFragmentOnViewCreated4 implements Parcelable.Creator<LoginMethod> {
    @Override
    public final LoginMethod createFromParcel(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        return Enum.valueOf(LoginMethod.class, in.readString());
    }

    @Override
    public final LoginMethod[] newArray(int size) {
        return new LoginMethod[size];
    }
}
