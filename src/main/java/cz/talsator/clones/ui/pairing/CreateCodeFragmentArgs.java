/*
 * Typed navigation arguments for the create-code screen, carrying a single fromStart flag.
 * Instances come from the constructor or from a Bundle through the shared factory. Equality, hash
 * and string form all depend on that flag alone.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class CreateCodeFragmentArgs implements NavArgs {
    public static final CreateCodeFragmentArgsFactory factory = new CreateCodeFragmentArgsFactory(null);
    private final boolean fromStart;

    public CreateCodeFragmentArgs(boolean fromStart) {
        this.fromStart = fromStart;
    }

    public final boolean getFromStart() {
        return this.fromStart;
    }

    /**
     * Delegates to the shared factory, so a missing from_start key gives false.
     */
    public static final CreateCodeFragmentArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CreateCodeFragmentArgs) && this.fromStart == ((CreateCodeFragmentArgs) obj).fromStart;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Yields 1 for true and 0 for false, so equal arguments always hash alike.
        boolean fromStart = this.fromStart;
        if (fromStart) {
            return 1;
        }
        return fromStart ? 1 : 0;
    }

    @Override
    public String toString() {
        return "CreateCodeFragmentArgs(fromStart=" + this.fromStart + ")";
    }
}
