/*
 * Resolves the twelve views of fragment_header into fields when the binding is created. inflate
 * produces the layout and passes its root to bind, which casts it to ConstraintLayout and runs the
 * constructor. The constructor stops at the first missing id with a NullPointerException.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import cz.talsator.annie2.account.R;

/**
 * Views of fragment_header, the account and trial state above the purchase screen; its pager views
 * are bound by PagerIndicatorBinding.
 */
public final class FragmentHeaderBinding {
    private final ConstraintLayout rootView;
    public final ImageView iconView;
    public final MaterialTextView statusTitle;
    public final MaterialTextView statusSubtitle;
    public final MaterialTextView captionView;
    public final MaterialTextView timeRemaining;
    public final MaterialTextView loggedInUserEmail;
    public final MaterialTextView salesText;
    public final MaterialTextView blogUrl;
    /**
     * groupBlog sets the visibility of every view it references on layout, so the group can
     * overwrite a visibility set directly on one of those views.
     */
    public final Group groupBlog;
    public final MaterialButton register;
    public final MaterialButton changePassword;
    public final MaterialButton btnStartMonitoring;

    private FragmentHeaderBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.iconView = required(rootView, R.id.iconView);
        this.statusTitle = required(rootView, R.id.statusTitle);
        this.statusSubtitle = required(rootView, R.id.statusSubtitle);
        this.captionView = required(rootView, R.id.captionView);
        this.timeRemaining = required(rootView, R.id.timeRemaining);
        this.loggedInUserEmail = required(rootView, R.id.loggedInUserEmail);
        this.salesText = required(rootView, R.id.salesText);
        this.blogUrl = required(rootView, R.id.blogUrl);
        this.groupBlog = required(rootView, R.id.groupBlog);
        this.register = required(rootView, R.id.register);
        this.changePassword = required(rootView, R.id.changePassword);
        this.btnStartMonitoring = required(rootView, R.id.btnStartMonitoring);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHeaderBinding bind(View rootView) {
        // Fails with ClassCastException when rootView is not a ConstraintLayout.
        return new FragmentHeaderBinding((ConstraintLayout) rootView);
    }

    public static FragmentHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached below when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static <T extends View> T required(View rootView, int id) {
        // T is inferred from the receiving field. Because generics are erased, a view of the wrong
        // class throws ClassCastException at the assignment in the constructor, not in this
        // method.
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
