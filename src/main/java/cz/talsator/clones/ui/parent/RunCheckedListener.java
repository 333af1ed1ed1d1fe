/*
 * Adapts checked changes of a CheckableImageButton in the video controls into coroutines. invoke
 * unboxes the arguments, and onCheckedChanged launches a TalkToggleContinuation with the new state
 * in the fragment's view lifecycle scope. The listener passes itself to that coroutine, which
 * gives it access to the captured VideoControlsBinding and fragment.
 */
package cz.talsator.clones.ui.parent;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import cz.talsator.clones.ui.widget.CheckableImageButton;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

/**
 * Checked-change listener for the video controls that handles the new state in the view lifecycle scope.
 */
final class RunCheckedListener extends Lambda implements Function2 {
    final cz.talsator.clones.binding.VideoControlsBinding videoControlsBinding;
    final Continuation continuation;
    final ParentFragment fragment;

    @Override
    public Object invoke(Object buttonArg, Object checkedArg) {
        // Unboxing fails with NullPointerException if checkedArg is null.
        onCheckedChanged((CheckableImageButton) buttonArg, (Boolean) checkedArg);
        return Unit.INSTANCE;
    }

    public final void onCheckedChanged(CheckableImageButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(button, "<anonymous parameter 0>");
        // Throws IllegalStateException when the fragment's view is gone, so events must arrive
        // only while the view exists.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
        // The returned Job is not kept, so rapid toggles can run concurrently.
        BuildersKt.launch$default(lifecycleScope, null, null, new TalkToggleContinuation(this, checked, null), 3, null);
    }

    RunCheckedListener(final cz.talsator.clones.binding.VideoControlsBinding binding, final ParentFragment fragment, final Continuation continuation) {
        super(2);
        this.videoControlsBinding = binding;
        this.fragment = fragment;
        this.continuation = continuation;
    }
}
