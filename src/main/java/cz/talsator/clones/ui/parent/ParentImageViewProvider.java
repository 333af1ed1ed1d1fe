/*
 * Supplies the avatar ImageView. It prefers the holder's main ParentBinding and falls back to the
 * ParentPipBinding avatar when the main binding, or its avatar, is null.
 */
package cz.talsator.clones.ui.parent;

import android.widget.ImageView;

import cz.talsator.clones.binding.ParentBinding;
import cz.talsator.clones.binding.ParentPipBinding;

final class ParentImageViewProvider extends kotlin.jvm.internal.Lambda<ImageView> implements kotlin.jvm.functions.Function0<ImageView> {

    final FragmentBindingHolder holder;

    @Override
    public final ImageView invoke() {
        ParentBinding binding = FragmentBindingHolder.getFragmentBinding(holder);
        ImageView imageView = null;
        if (binding != null && binding.avatar != null) {
            imageView = binding.avatar;
        } else {
            // The pip binding is used without a null check, so it must be available whenever the
            // main avatar is not.
            ParentPipBinding pipBinding = FragmentBindingHolder.getPipBinding(holder);
            imageView = pipBinding.avatar;
        }
        return imageView;
    }

    ParentImageViewProvider(FragmentBindingHolder holder) {
        super(0);
        this.holder = holder;
    }
}
