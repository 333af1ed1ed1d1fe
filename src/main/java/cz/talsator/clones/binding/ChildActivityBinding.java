/*
 * Inflates the activity_child layout and checks that its required views exist before handing back
 * a binding that holds the root ConstraintLayout. Both inflate overloads end in bind. bind looks
 * up nav_host and then skin_animation, and throws NullPointerException naming the first one that
 * is missing. getRoot returns the stored root.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;

import cz.talsator.nancybabymonitor.R;

public final class ChildActivityBinding {
    private final ConstraintLayout rootView;

    private ChildActivityBinding(ConstraintLayout rootView, ConstraintLayout root,
            FragmentContainerView navHost, LottieAnimationView skinAnimation) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the caller receives a free-standing view tree.
     */
    public static ChildActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChildActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching and then added by hand, because inflating with
        // attachment would return the parent rather than the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_child, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChildActivityBinding bind(View rootView) {
        int id;
        // id always holds the resource being looked up, so a failed lookup breaks out with the
        // right name; e.g. if nav_host is found but skin_animation is not, the message names
        // skin_animation.
        missingId: {
            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.nav_host;
            FragmentContainerView navHost = rootView.findViewById(R.id.nav_host);
            if (navHost != null) {
                id = R.id.skin_animation;
                LottieAnimationView skinAnimation = rootView.findViewById(R.id.skin_animation);
                if (skinAnimation != null) {
                    return new ChildActivityBinding(root, root, navHost,
                            skinAnimation);
                }
            }
            break missingId;
        }
        // getResourceName turns the int id into its "package:type/name" form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
