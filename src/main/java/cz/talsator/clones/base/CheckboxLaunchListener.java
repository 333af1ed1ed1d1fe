package cz.talsator.clones.base;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Intrinsics;

final class CheckboxLaunchListener implements CompoundButton.OnCheckedChangeListener {
    final BaseMonitorSettingsFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The checked state is not forwarded. Every change launches a new ApplyThirdSwitch in the
        // view lifecycle scope, so rapid clicks may overlap.
        BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, (scope, cont) -> ApplyThirdSwitchKt.ApplyThirdSwitch(fragment, cont), 3, null);
    }

    CheckboxLaunchListener(BaseMonitorSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
