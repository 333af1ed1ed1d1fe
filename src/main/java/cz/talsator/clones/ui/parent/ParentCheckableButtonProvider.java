/*
 * Supplies the chartControl button from the holder's ParentBinding.
 */
package cz.talsator.clones.ui.parent;

import cz.talsator.clones.binding.ParentBinding;
import cz.talsator.clones.ui.widget.CheckableImageButton;

final class ParentCheckableButtonProvider extends kotlin.jvm.internal.Lambda<CheckableImageButton> implements kotlin.jvm.functions.Function0<CheckableImageButton> {

    final FragmentBindingHolder holder;

    @Override
    public final CheckableImageButton invoke() {
        ParentBinding binding = FragmentBindingHolder.getFragmentBinding(holder);
        // A missing binding yields null, so callers must cope with having no button.
        if (binding != null) {
            return binding.chartControl;
        }
        return null;
    }

    ParentCheckableButtonProvider(FragmentBindingHolder holder) {
        super(0);
        this.holder = holder;
    }
}
