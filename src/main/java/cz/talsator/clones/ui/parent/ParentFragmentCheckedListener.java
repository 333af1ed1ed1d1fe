/*
 * Adapts a checked-change callback of CheckableImageButton into a coroutine. invoke unboxes the
 * two arguments, and onCheckedChanged launches a MuteSoundsContinuation carrying the new state in
 * the fragment's view lifecycle scope, so the work is cancelled when the view is destroyed.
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
 * Checked-change listener that handles the new state in the view lifecycle scope.
 */
final class ParentFragmentCheckedListener extends Lambda implements Function2 {
    final Continuation continuation;
    final ParentFragment fragment;
    @Override
    public Object invoke(Object buttonArg, Object checkedArg) {
        // A null checkedArg would throw NullPointerException on unboxing.
        onCheckedChanged((CheckableImageButton) buttonArg, (Boolean) checkedArg);
        return Unit.INSTANCE;
    }

    public final void onCheckedChanged(CheckableImageButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(button, "<anonymous parameter 0>");
        // getViewLifecycleOwner throws IllegalStateException while the fragment has no view, so
        // the listener must only fire while the view exists.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
        // Mask 3 leaves context and start at their defaults, and each change starts its own
        // coroutine.
        BuildersKt.launch$default(lifecycleScope, null, null, new MuteSoundsContinuation(this, checked, null), 3, null);
    }

    ParentFragmentCheckedListener(final ParentFragment fragment, final Continuation continuation) {
        super(2);
        this.fragment = fragment;
        this.continuation = continuation;
    }
}
