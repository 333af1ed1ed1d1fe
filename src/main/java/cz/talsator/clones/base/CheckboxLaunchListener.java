/*
 * Reacts to a check change on a compound button by launching ApplyThirdSwitch for the owning
 * fragment in its view lifecycle scope, so the work is cancelled when the fragment's view is
 * destroyed.
 */
package cz.talsator.clones.base;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

final class CheckboxLaunchListener implements CompoundButton.OnCheckedChangeListener {
    final BaseMonitorSettingsFragment fragment;

    /**
     * Neither the button nor the new checked value is passed on; only the fragment reaches
     * ApplyThirdSwitch, and getViewLifecycleOwner throws if the fragment has no view.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ApplyThirdSwitchKt.ApplyThirdSwitch(fragment, cont));
    }

    CheckboxLaunchListener(BaseMonitorSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
