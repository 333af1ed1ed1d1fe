/*
 * Navigation directions to the parent screen. They carry a Subject array under "sub" and a string
 * array under "dev", and both arrays must be non-null when the object is built.
 */
package cz.talsator.clones.ui.start;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.nancybabymonitor.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

final class StartFragmentActionToParent implements NavDirections {
    private final String[] dev;
    private final Subject[] sub;

    public StartFragmentActionToParent(Subject[] sub, String[] dev) {
        Intrinsics.checkNotNullParameter(sub, "sub");
        Intrinsics.checkNotNullParameter(dev, "dev");
        // The arrays are stored as passed, not copied, so later changes by the caller show up in
        // getArguments, hashCode and toString.
        this.sub = sub;
        this.dev = dev;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // putParcelableArray accepts Subject[] here because Subject is Parcelable; the string
        // array goes in under its own key next.
        result.putParcelableArray("sub", this.sub);
        result.putStringArray("dev", this.dev);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.start_fragment_action_to_parent;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof StartFragmentActionToParent) && Intrinsics.areEqual(this.sub, ((StartFragmentActionToParent) obj).sub) && Intrinsics.areEqual(this.dev, ((StartFragmentActionToParent) obj).dev);
        }
        return true;
    }

    public int hashCode() {
        Subject[] subjectArr = this.sub;
        int i2 = 0;
        // Combines the two content hashes as 31*hash(sub)+hash(dev). For example, two empty arrays
        // each hash to 1, giving 31*1+1 = 32.
        int result = (subjectArr != null ? Arrays.hashCode(subjectArr) : 0) * 31;
        String[] strArr = this.dev;
        if (strArr != null) {
            i2 = Arrays.hashCode(strArr);
        }
        return result + i2;
    }

    public String toString() {
        // Arrays.toString prints the elements rather than the array identity, so dev={"a"} shows
        // as dev=[a].
        return "StartFragmentActionToParent(sub=" + Arrays.toString(this.sub) + ", dev=" + Arrays.toString(this.dev) + ")";
    }
}
