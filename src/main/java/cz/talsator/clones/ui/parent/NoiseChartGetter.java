package cz.talsator.clones.ui.parent;

import cz.talsator.clones.binding.ParentBinding;
import cz.talsator.clones.ui.widget.NoiseChartView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the main noise chart of the fragment binding, or null without a binding.
 */
final class NoiseChartGetter extends Lambda<NoiseChartView> implements Function0<NoiseChartView> {
    final FragmentBindingHolder holder;
    @Override
    public final NoiseChartView invoke() {
        ParentBinding binding = FragmentBindingHolder.getFragmentBinding(holder);
        // Null when no binding is held, so chart updates must be skipped in that state.
        return binding != null ? binding.mainNoiseChart : null;
    }

    NoiseChartGetter(final FragmentBindingHolder holder) { super(0); this.holder = holder; }
}
