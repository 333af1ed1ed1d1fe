package cz.talsator.clones.ui.parent;

import androidx.constraintlayout.widget.Group;
import cz.talsator.clones.binding.ParentBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the group holding all widgets of the fragment binding, or null without a binding.
 */
final class AllWidgetsGroupGetter extends Lambda<Group> implements Function0<Group> {
    /**
     * The binding is read on every call, never cached, so the result follows the current binding.
     */
    final FragmentBindingHolder holder;
    @Override
    public final Group invoke() {
        ParentBinding binding = FragmentBindingHolder.getFragmentBinding(holder);
        // Null when no binding is held, so callers must handle a missing group.
        return binding != null ? binding.allWidgetsGroup : null;
    }

    AllWidgetsGroupGetter(final FragmentBindingHolder holder) { super(0); this.holder = holder; }
}
