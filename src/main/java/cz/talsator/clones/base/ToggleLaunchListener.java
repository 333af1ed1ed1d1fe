/*
 * Reacts to a check change by launching ApplyFirstSwitch for the owning fragment in its view
 * lifecycle scope, so the work is cancelled with the view.
 */
package cz.talsator.clones.base;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

final class ToggleLaunchListener implements CompoundButton.OnCheckedChangeListener {
    final BaseMonitorSettingsFragment fragment;

    /**
     * The button and its new checked value go nowhere; only the fragment reaches ApplyFirstSwitch,
     * and getViewLifecycleOwner throws when there is no view.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ApplyFirstSwitchKt.ApplyFirstSwitch(fragment, cont));
    }

    ToggleLaunchListener(BaseMonitorSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
