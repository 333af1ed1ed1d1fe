/*
 * Navigation directions for the create code action. It carries a single boolean under the
 * "from_start" key, and equality and hashing depend only on that flag.
 */
package cz.talsator.clones.ui.start;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

final class CreateCodeAction implements NavDirections {
    private final boolean fromStart;

    public CreateCodeAction(boolean fromStart) {
        this.fromStart = fromStart;
    }

    @Override
    public Bundle getArguments() {
        // Each call builds a new Bundle, so a caller that changes the returned bundle does not
        // change this object.
        Bundle result = new Bundle();
        result.putBoolean("from_start", this.fromStart);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.create_code_action;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CreateCodeAction) && this.fromStart == ((CreateCodeAction) obj).fromStart;
        }
        return true;
    }

    /**
     * Hashes true to 1 and false to 0. The fall-through line is reached only for false, so it
     * returns 0.
     */
    public int hashCode() {
        boolean z = this.fromStart;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    public String toString() {
        return "CreateCodeAction(fromStart=" + this.fromStart + ")";
    }
}
