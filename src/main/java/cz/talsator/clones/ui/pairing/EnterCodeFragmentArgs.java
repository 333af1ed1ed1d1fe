/*
 * Typed navigation arguments for the enter-code screen, holding one fromStart flag. They are built
 * directly or from a Bundle through the shared factory. Equality, hash and string form all follow
 * that flag.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class EnterCodeFragmentArgs implements NavArgs {
    public static final EnterCodeFragmentArgsFactory factory = new EnterCodeFragmentArgsFactory(null);
    private final boolean fromStart;

    public EnterCodeFragmentArgs(boolean fromStart) {
        this.fromStart = fromStart;
    }

    public final boolean getFromStart() {
        return this.fromStart;
    }

    /**
     * Delegates to the factory, so a Bundle without from_start gives false.
     */
    public static final EnterCodeFragmentArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof EnterCodeFragmentArgs) && this.fromStart == ((EnterCodeFragmentArgs) obj).fromStart;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // true hashes to 1 and false to 0.
        boolean fromStart = this.fromStart;
        if (fromStart) {
            return 1;
        }
        return fromStart ? 1 : 0;
    }

    @Override
    public String toString() {
        return "EnterCodeFragmentArgs(fromStart=" + this.fromStart + ")";
    }
}
