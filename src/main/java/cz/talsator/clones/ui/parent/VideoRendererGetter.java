/*
 * Chooses which SurfaceViewRenderer receives video. The fragment binding wins when present with a
 * non-null streamView, and any other case falls through to the pip binding. A missing binding
 * therefore makes it throw rather than return null.
 */
package cz.talsator.clones.ui.parent;

import org.webrtc.SurfaceViewRenderer;
import cz.talsator.clones.binding.ParentBinding;
import cz.talsator.clones.binding.ParentPipBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the stream view of the fragment binding, falling back to the picture-in-picture binding.
 */
final class VideoRendererGetter extends Lambda<SurfaceViewRenderer> implements Function0<SurfaceViewRenderer>{
    final FragmentBindingHolder holder;
    public final SurfaceViewRenderer invoke() {
        ParentBinding binding = FragmentBindingHolder.getFragmentBinding(this.holder);
        SurfaceViewRenderer renderer;
        if(binding != null) {
            renderer = binding.streamView;
            if(renderer != null) {
                return renderer;
            }
        }

        ParentPipBinding pipBinding = FragmentBindingHolder.getPipBinding(this.holder);
        // Throws NullPointerException when neither binding exists, so one of the two layouts must
        // be bound before invoke.
        Intrinsics.checkNotNull(pipBinding);
        renderer = pipBinding.streamView;
        return renderer;
    }

    VideoRendererGetter(FragmentBindingHolder holder) {
        super(0);
        this.holder = holder;
    }
}
