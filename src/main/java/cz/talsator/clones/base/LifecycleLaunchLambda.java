package cz.talsator.clones.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import cz.talsator.clones.binding.MonitorSettingsBinding;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a new threshold index by starting ThresholdChanged in the view lifecycle scope.
 */
final class LifecycleLaunchLambda extends Lambda implements Function1 {
    final MonitorSettingsBinding binding;
    final BaseMonitorSettingsFragment fragment;

    @Override
    public Object invoke(Object o) {
        // The argument must be a Number; its int value becomes the index.
        launchInLifecycle(((Number) o).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void launchInLifecycle(int index) {
        LifecycleOwner viewLifecycleOwner = fragment.S1();
        Intrinsics.d(viewLifecycleOwner, "viewLifecycleOwner");
        // The coroutine is cancelled when the view is destroyed; each call starts a new one.
        BuildersKt.d(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, new ThresholdChanged(this, index, null), 3, null);
    }

    LifecycleLaunchLambda(MonitorSettingsBinding $receiver, BaseMonitorSettingsFragment fragment) {
        super(1);

        binding = $receiver;
        this.fragment = fragment;
    }
}
