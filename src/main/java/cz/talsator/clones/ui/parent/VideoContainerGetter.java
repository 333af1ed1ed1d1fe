package cz.talsator.clones.ui.parent;

import android.widget.FrameLayout;
import cz.talsator.clones.binding.ParentBinding;
import cz.talsator.clones.binding.ParentPipBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the stream frame of the fragment binding, falling back to the picture-in-picture binding.
 */
final class VideoContainerGetter extends Lambda<FrameLayout> implements Function0<FrameLayout> {
    final FragmentBindingHolder holder;
    @Override
    public final FrameLayout invoke() {
        // Prefers the fragment's stream frame and falls through when the binding or the frame is
        // null.
        ParentBinding binding = FragmentBindingHolder.getFragmentBinding(holder);
        FrameLayout result;
        if (binding != null) {
            result = binding.streamFrame;
            if (result != null) return result;
        }
        // No fragment binding frame: the picture-in-picture binding must exist
        ParentPipBinding pipBinding = FragmentBindingHolder.getPipBinding(holder);
        // Throws NullPointerException when neither binding supplies a frame.
        Intrinsics.checkNotNull(pipBinding);
        return pipBinding.streamFrame;
    }

    VideoContainerGetter(final FragmentBindingHolder holder) { super(0); this.holder = holder; }
}
