/*
 * Wraps the activity_main layout, whose FrameLayout root must contain a loading include, nav_host
 * and skin_animation. bind turns the loading view into a nested ProgressBinding as soon as it
 * finds it and before it checks the other two ids. A loading view that lacks progress_circular
 * therefore throws from ProgressBinding.bind before nav_host is ever looked up. inflate inflates
 * the layout detached, attaches it if asked and then calls bind.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;

import cz.talsator.nancybabymonitor.R;

public final class MainActivityBinding {
    private final FrameLayout rootView;

    /**
     * Nested binding built from the view with id loading; it gives access to that layout's
     * progress indicator.
     */
    public final ProgressBinding  loadingBinding;

    private MainActivityBinding(FrameLayout rootView,
            ProgressBinding  loadingBinding, FragmentContainerView navHost,
            LottieAnimationView skinAnimation) {
        this.rootView = rootView;
        this.loadingBinding = loadingBinding;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.loading;
            // Fetched as a plain View because ProgressBinding.bind does its own cast and its own
            // check for progress_circular.
            View loading1 = rootView.findViewById(R.id.loading);
            if (loading1 != null) {
                ProgressBinding progressBinding = ProgressBinding.bind(loading1);
                id = R.id.nav_host;
                FragmentContainerView navHost = rootView.findViewById(R.id.nav_host);
                if (navHost != null) {
                    id = R.id.skin_animation;
                    LottieAnimationView skinAnimation = rootView.findViewById(R.id.skin_animation);
                    if (skinAnimation != null) {
                        // The FrameLayout cast throws ClassCastException if the layout root is of
                        // another type.
                        return new MainActivityBinding((FrameLayout) rootView, progressBinding, navHost, skinAnimation);
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
