/*
 * Typed holder for the new skin dialog's single required argument, a non-null skin string.
 * fromBundle delegates to the shared factory, and equality, hashing and toString follow the skin
 * value.
 */
package cz.talsator.clones.ui.start;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

public final class NewSkinDialogArgs implements NavArgs {
    /**
     * The single factory instance is built through the marker constructor, because the factory's
     * no-argument constructor is private.
     */
    public static final NewSkinDialogArgsFactory Companion = new NewSkinDialogArgsFactory(null);
    private final String skin;

    public NewSkinDialogArgs(String skin) {
        Intrinsics.checkNotNullParameter(skin, "skin");
        this.skin = skin;
    }

    public final String getSkin() {
        return this.skin;
    }

    /**
     * Static entry point for NewSkinDialogArgs.fromBundle(bundle). All checks on the bundle happen
     * in the factory.
     */
    public static final NewSkinDialogArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof NewSkinDialogArgs) && Intrinsics.areEqual(this.skin, ((NewSkinDialogArgs) other).skin);
        }
        return true;
    }

    public int hashCode() {
        String str = this.skin;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "NewSkinDialogArgs(skin=" + this.skin + ")";
    }
}
