/*
 * Adapts an Integer callback into a coroutine launch: each call launches ThresholdChanged with the
 * fragment, the held MonitorSettingsBinding and the given index in the fragment's view lifecycle
 * scope, so pending work ends when that view is destroyed.
 */
package cz.talsator.clones.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import cz.talsator.clones.binding.MonitorSettingsBinding;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LifecycleLaunchLambda extends Lambda<kotlin.Unit> implements Function1<Integer, kotlin.Unit> {
    final MonitorSettingsBinding binding;
    final BaseMonitorSettingsFragment fragment;

    @Override
    public kotlin.Unit invoke(Integer o) {
        launchInLifecycle(o.intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void launchInLifecycle(int index) {
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        // Each call starts its own coroutine: calls with index 3 and then 4 give two launches, and
        // nothing here orders them or cancels the earlier one.
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ThresholdChangedKt.ThresholdChanged(fragment, binding, index, cont));
    }

    LifecycleLaunchLambda(MonitorSettingsBinding $receiver, BaseMonitorSettingsFragment fragment) {
        super(1);

        binding = $receiver;
        this.fragment = fragment;
    }
}
