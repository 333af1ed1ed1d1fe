/*
 * Supplies the avatarAnimation view from the holder's main ParentBinding. If that binding is null
 * or has no such view, it returns the one from ParentPipBinding instead.
 */
package cz.talsator.clones.ui.parent;

import com.airbnb.lottie.LottieAnimationView;

import cz.talsator.clones.binding.ParentBinding;
import cz.talsator.clones.binding.ParentPipBinding;

final class ParentLottieViewProvider extends kotlin.jvm.internal.Lambda<LottieAnimationView> implements kotlin.jvm.functions.Function0<LottieAnimationView> {

    final FragmentBindingHolder holder;

    @Override
    public final LottieAnimationView invoke() {
        ParentBinding binding = FragmentBindingHolder.getFragmentBinding(holder);
        LottieAnimationView animationView = null;
        if (binding != null && binding.avatarAnimation != null) {
            animationView = binding.avatarAnimation;
        } else {
            // This fallback has no null check, so the pip binding must exist whenever the main
            // animation view is missing. The result may still be null if the pip binding's own
            // view is null.
            ParentPipBinding pipBinding = FragmentBindingHolder.getPipBinding(holder);
            animationView = pipBinding.avatarAnimation;
        }
        return animationView;
    }

    ParentLottieViewProvider(FragmentBindingHolder holder) {
        super(0);
        this.holder = holder;
    }
}
