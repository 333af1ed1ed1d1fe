/*
 * On a check change, launches ApplySecondSwitch for the owning fragment in its view lifecycle
 * scope, so the coroutine is cancelled when the fragment's view is destroyed.
 */
package cz.talsator.clones.base;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

final class SwitchLaunchListener implements CompoundButton.OnCheckedChangeListener {
    final BaseMonitorSettingsFragment fragment;

    /**
     * The button and checked flag are not forwarded, only the fragment; getViewLifecycleOwner
     * throws if the fragment currently has no view.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ApplySecondSwitchKt.ApplySecondSwitch(fragment, cont));
    }

    SwitchLaunchListener(BaseMonitorSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
