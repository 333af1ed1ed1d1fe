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
        LifecycleOwner viewLifecycleOwner = fragment.S1();
        Intrinsics.d(viewLifecycleOwner, "viewLifecycleOwner");
        // The checked state is not forwarded. Every change launches a new ApplyThirdSwitch in the
        // view lifecycle scope, so rapid clicks may overlap.
        BuildersKt.d(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, new ApplyThirdSwitch(this, null), 3, null);
    }

    CheckboxLaunchListener(BaseMonitorSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
