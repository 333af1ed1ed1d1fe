package cz.talsator.clones.base;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

final class FlagLaunchListener implements CompoundButton.OnCheckedChangeListener {
    final BaseMonitorSettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The checked state is dropped. Every change launches a new ApplyFifthSwitch in the view
        // lifecycle scope, so several runs can overlap.
        BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, (scope, cont) -> ApplyFifthSwitchKt.ApplyFifthSwitch(fragment, cont), 3, null);
    }

    FlagLaunchListener(BaseMonitorSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
