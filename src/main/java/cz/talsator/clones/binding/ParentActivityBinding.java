/*
 * Binds the activity_parent layout, whose root is a MonitorConstraintLayout. It exposes the
 * monitor text group, the nested loading binding, the message and remaining-time texts, the
 * total-monitoring chronometer and the trial arrow. inflate inflates the layout detached, adds it
 * to the parent if asked and calls bind. bind looks up eight ids in a fixed order, each lookup
 * nested inside the previous success. On the first null it breaks out and throws
 * NullPointerException with that id's resource name. The loading view becomes a ProgressBinding as
 * soon as it is found, and that step can throw on its own before any later id is checked.
 */
package cz.talsator.clones.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.clones.ui.widget.MonitorConstraintLayout;
import cz.talsator.nancybabymonitor.R;

public final class ParentActivityBinding {
    private final MonitorConstraintLayout rootView;

    /**
     * From group_monitor_text; a ConstraintLayout Group applies its visibility to every view it
     * references.
     */
    public final Group monitorTextGroup;

    /**
     * Nested binding over the view with id loading.
     */
    public final ProgressBinding  loadingBinding;

    public final MaterialTextView messageText;

    public final MaterialTextView remainingTimeText;

    /**
     * From total_monitoring_time.
     */
    public final Chronometer totalMonitoringTime;

    /**
     * From trial_arrow.
     */
    public final AppCompatImageView trialArrow;

    private ParentActivityBinding(MonitorConstraintLayout rootView,
            Group monitorTextGroup, ProgressBinding  loadingBinding,
            MaterialTextView messageText, FragmentContainerView navHost,
            MaterialTextView remainingTimeText, LottieAnimationView skinAnimation,
            Chronometer totalMonitoringTime, AppCompatImageView trialArrow) {
        this.rootView = rootView;
        this.monitorTextGroup = monitorTextGroup;
        this.loadingBinding = loadingBinding;
        this.messageText = messageText;
        this.remainingTimeText = remainingTimeText;
        this.totalMonitoringTime = totalMonitoringTime;
        this.trialArrow = trialArrow;
    }

    public MonitorConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the caller gets a detached view.
     */
    public static ParentActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ParentActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps the layout root as the view passed to
        // bind.
        View root = inflater.inflate(R.layout.activity_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ParentActivityBinding bind(View rootView) {
        int id;
        // The lookups run group_monitor_text, loading, message, nav_host, remaining_time,
        // skin_animation, total_monitoring_time, trial_arrow; e.g. if message and trial_arrow are
        // both missing, only message is reported.
        missingId: {
            id = R.id.group_monitor_text;
            Group monitorTextGroup = rootView.findViewById(R.id.group_monitor_text);
            if (monitorTextGroup != null) {
                id = R.id.loading;
                View loading1 = rootView.findViewById(R.id.loading);
                if (loading1 != null) {
                    // ProgressBinding.bind throws its own NullPointerException naming
                    // progress_circular if the loading view lacks it, and this happens before
                    // message is looked up.
                    ProgressBinding progressBinding = ProgressBinding.bind(loading1);
                    id = R.id.message;
                    MaterialTextView messageText = rootView.findViewById(R.id.message);
                    if (messageText != null) {
                        id = R.id.nav_host;
                        FragmentContainerView navHost = rootView.findViewById(R.id.nav_host);
                        if (navHost != null) {
                            id = R.id.remaining_time;
                            MaterialTextView remainingTimeText = rootView.findViewById(R.id.remaining_time);
                            if (remainingTimeText != null) {
                                id = R.id.skin_animation;
                                LottieAnimationView skinAnimation = rootView.findViewById(R.id.skin_animation);
                                if (skinAnimation != null) {
                                    id = R.id.total_monitoring_time;
                                    Chronometer totalMonitoringTime = rootView.findViewById(R.id.total_monitoring_time);
                                    if (totalMonitoringTime != null) {
                                        id = R.id.trial_arrow;
                                        AppCompatImageView trialArrow = rootView.findViewById(R.id.trial_arrow);
                                        if (trialArrow != null) {
                                            // The root cast comes last, so a layout whose root has
                                            // a different class passes every lookup and then
                                            // throws ClassCastException.
                                            return new ParentActivityBinding((MonitorConstraintLayout) rootView,
                                                    monitorTextGroup, progressBinding, messageText, navHost,
                                                    remainingTimeText, skinAnimation, totalMonitoringTime,
                                                    trialArrow);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // id still holds the resource whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
