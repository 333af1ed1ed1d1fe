/*
 * Reads the loadingIndicator of the current ParentBinding from FragmentBindingHolder on every
 * invoke, so it follows binding changes rather than caching a view.
 */
package cz.talsator.clones.ui.parent;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import cz.talsator.clones.binding.ParentBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the loading indicator of the fragment binding, or null without a binding.
 */
final class ProgressIndicatorGetter extends Lambda<CircularProgressIndicator> implements Function0<CircularProgressIndicator> {
    final FragmentBindingHolder holder;
    @Override
    public final CircularProgressIndicator invoke() {
        ParentBinding binding = FragmentBindingHolder.getFragmentBinding(holder);
        // A missing binding yields null, so callers must accept null.
        return binding != null ? binding.loadingIndicator : null;
    }

    ProgressIndicatorGetter(final FragmentBindingHolder holder) { super(0); this.holder = holder; }
}
