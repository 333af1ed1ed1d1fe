/*
 * Builds a view holder for the activity_error layout and exposes its root and its restart button.
 * inflate inflates the layout detached, adds it to the parent on request and passes the result to
 * bind. bind checks btn_restart_app, crash_message and error_animation in that order and throws
 * NullPointerException naming the first one that is absent. A caller therefore gets either a
 * binding whose checked views all exist or an exception.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.nancybabymonitor.R;

public final class ErrorActivityBinding {
    private final ConstraintLayout rootView;

    /**
     * Found under btn_restart_app; it is the only child view this binding exposes as a field.
     */
    public final MaterialButton restartButton;

    private ErrorActivityBinding(ConstraintLayout rootView,
            MaterialButton restartButton,
            MaterialTextView crashMessage, LottieAnimationView errorAnimation) {
        this.rootView = rootView;
        this.restartButton = restartButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ErrorActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment happens through addView after inflation, so bind always receives the inflated
     * layout root and not the parent.
     */
    public static ErrorActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ErrorActivityBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup; a null result falls through to the break, and the
        // code after the block reports that id.
        missingId: {
            id = R.id.btn_restart_app;
            MaterialButton restartButton = rootView.findViewById(R.id.btn_restart_app);
            if (restartButton != null) {
                id = R.id.crash_message;
                MaterialTextView crashMessage = rootView.findViewById(R.id.crash_message);
                if (crashMessage != null) {
                    id = R.id.error_animation;
                    LottieAnimationView errorAnimation = rootView.findViewById(R.id.error_animation);
                    if (errorAnimation != null) {
                        // The root is cast to ConstraintLayout only after all three views are
                        // found, so a root of the wrong type fails after the lookups have
                        // succeeded.
                        return new ErrorActivityBinding((ConstraintLayout) rootView, restartButton,
                                crashMessage, errorAnimation);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
