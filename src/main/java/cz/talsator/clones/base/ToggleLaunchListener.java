package cz.talsator.clones.base;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

final class ToggleLaunchListener implements CompoundButton.OnCheckedChangeListener {
    final BaseMonitorSettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The checked state is not passed on. Every change launches a new ApplyFirstSwitch in the
        // view lifecycle scope, so quick toggles can overlap.
        BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, (scope, cont) -> ApplyFirstSwitchKt.ApplyFirstSwitch(fragment, cont), 3, null);
    }

    ToggleLaunchListener(BaseMonitorSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
