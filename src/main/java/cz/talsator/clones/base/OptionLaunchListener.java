/*
 * On a check change, launches ApplyFourthSwitch for the owning fragment in its view lifecycle
 * scope, so the work is cancelled when the view goes away.
 */
package cz.talsator.clones.base;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

final class OptionLaunchListener implements CompoundButton.OnCheckedChangeListener {
    final BaseMonitorSettingsFragment fragment;

    /**
     * Only the fragment reaches ApplyFourthSwitch; the button and the checked flag are dropped,
     * and getViewLifecycleOwner throws if no view exists.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ApplyFourthSwitchKt.ApplyFourthSwitch(fragment, cont));
    }

    OptionLaunchListener(BaseMonitorSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
