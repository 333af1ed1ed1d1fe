/*
 * Navigation directions for the new skin action. They carry one non-null skin string under the
 * "skin" key, and equality, hashing and toString all follow that string.
 */
package cz.talsator.clones.ui.start;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.Intrinsics;

final class NewSkinAction implements NavDirections {
    private final String skin;

    public NewSkinAction(String skin) {
        // A null skin is rejected at construction, so getArguments never stores null under "skin".
        // NewSkinDialogArgsFactory.fromBundle would reject that null later.
        Intrinsics.checkNotNullParameter(skin, "skin");
        this.skin = skin;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("skin", this.skin);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.new_skin_action;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof NewSkinAction) && Intrinsics.areEqual(this.skin, ((NewSkinAction) obj).skin);
        }
        return true;
    }

    /**
     * Uses the skin string's own hash, so two actions with equal skins hash alike and agree with
     * equals.
     */
    public int hashCode() {
        String str = this.skin;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "NewSkinAction(skin=" + this.skin + ")";
    }
}
