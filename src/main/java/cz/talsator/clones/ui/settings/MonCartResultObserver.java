/*
 * Handles a Boolean result inside SettingsFragment. On true it writes startMonCart = true into the
 * saved state of the previous back stack entry, then pops the current destination, so the screen
 * returned to can read the flag. On false it does nothing.
 */
package cz.talsator.clones.ui.settings;

import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Intrinsics;

final class MonCartResultObserver implements Observer<Boolean> {
    final SettingsFragment $fragment;

    MonCartResultObserver(SettingsFragment settingsFragment) {
        this.$fragment = settingsFragment;
    }

    @Override
    public final void onChanged(Boolean t) {
        // A null value throws here instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue(t, "it");
        if (t.booleanValue()) {
            NavController controller = FragmentKt.findNavController(this.$fragment);
            NavBackStackEntry entry = controller.getPreviousBackStackEntry();
            // Throws when there is no previous entry, for example at the start destination, so
            // nothing is popped.
            Intrinsics.checkNotNull(entry);
            Intrinsics.checkNotNullExpressionValue(entry, "previousBackStackEntry!!");
            SavedStateHandle handle = entry.getSavedStateHandle();
            Intrinsics.checkNotNullExpressionValue(handle, "previousBackStackEntry!!.savedStateHandle");
            // Written before popBackStack, so the value is already stored when the previous entry
            // becomes current.
            handle.set("startMonCart", Boolean.TRUE);
            controller.popBackStack();
        }
    }
}
