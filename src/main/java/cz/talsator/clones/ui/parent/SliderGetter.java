package cz.talsator.clones.ui.parent;

import com.google.android.material.slider.Slider;
import cz.talsator.clones.binding.ParentBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the torch slider of the fragment binding, or null without a binding.
 */
final class SliderGetter extends Lambda<Slider> implements Function0<Slider> {
    final FragmentBindingHolder holder;
    @Override
    public final Slider invoke() {
        ParentBinding binding = FragmentBindingHolder.getFragmentBinding(holder);
        // Null when no binding is held, so slider updates must check it.
        return binding != null ? binding.torchSlider : null;
    }

    SliderGetter(final FragmentBindingHolder holder) { super(0); this.holder = holder; }
}
