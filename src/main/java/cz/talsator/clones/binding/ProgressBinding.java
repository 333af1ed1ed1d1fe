/*
 * Wraps an included progress layout. Given that layout's ConstraintLayout root, bind finds the
 * progress_circular indicator and returns a binding, or throws NullPointerException naming that
 * id. The class has no inflate method, so it is built only through bind, as MainActivityBinding
 * and ParentActivityBinding do for their loading view.
 */
package cz.talsator.clones.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import cz.talsator.nancybabymonitor.R;

public final class ProgressBinding {
    private final ConstraintLayout rootView;

    public final CircularProgressIndicator progressIndicator;

    private ProgressBinding(ConstraintLayout rootView,
            CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the included layout's own root and not its host, since it is cast to
     * ConstraintLayout.
     */
    public static ProgressBinding bind(View rootView) {
        int id;
        missingId: {
            CircularProgressIndicator progressIndicator = rootView.findViewById(R.id.progress_circular);
            if (progressIndicator != null) {
                // Throws ClassCastException if the root is not a ConstraintLayout.
                return new ProgressBinding((ConstraintLayout) rootView, progressIndicator);
            }
            id = R.id.progress_circular;
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
