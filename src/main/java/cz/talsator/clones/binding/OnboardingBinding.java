/*
 * Holds the icon, message and title views of layout_onboarding, which sit under a ConstraintLayout
 * root. inflate takes an explicit parent and attach flag. It inflates the layout detached,
 * optionally adds it to the parent and calls bind. bind checks icon, message and title in that
 * order and throws NullPointerException naming the first id that is absent.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cz.talsator.nancybabymonitor.R;

public final class OnboardingBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconView;

    public final TextView messageView;

    public final TextView titleView;

    private OnboardingBinding(ConstraintLayout rootView, ImageView iconView,
            TextView messageView, TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is false, parent may be null; inflate uses it only to build layout
     * parameters for the root.
     */
    public static OnboardingBinding inflate(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView iconView = rootView.findViewById(R.id.icon);
            if (iconView != null) {
                id = R.id.message;
                TextView messageView = rootView.findViewById(R.id.message);
                if (messageView != null) {
                    id = R.id.title;
                    TextView titleView = rootView.findViewById(R.id.title);
                    if (titleView != null) {
                        // Throws ClassCastException if the layout root is not a ConstraintLayout.
                        return new OnboardingBinding((ConstraintLayout) rootView, iconView,
                                messageView, titleView);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
