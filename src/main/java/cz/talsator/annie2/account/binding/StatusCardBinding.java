/*
 * Inflates or binds a card layout and exposes typed references to its icons and texts. inflate
 * creates the tree from LayoutIds.statusCard without attaching it, optionally adds it to parent,
 * then calls bind. bind looks up seven views in a fixed order and builds the binding only when all
 * are found and the root is a CardView; otherwise it throws an exception naming the first missing
 * ID.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.textview.MaterialTextView;

import cz.talsator.annie2.account.AccountDestinations;
import cz.talsator.annie2.account.LayoutIds;

public final class StatusCardBinding {
    public final AppCompatImageView arrowIcon;
    public final MaterialTextView detailText;
    public final AppCompatImageView statusIcon;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    public final MaterialTextView valueText;
    /**
     * The object passed to bind, cast to CardView; getRoot returns it.
     */
    private final CardView rootView;

    /**
     * The Barrier is required by bind but not stored, so only the six views after it become
     * fields.
     */
    private StatusCardBinding(CardView rootView, Barrier barrier, AppCompatImageView statusIcon, AppCompatImageView arrowIcon, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView valueText, MaterialTextView detailText) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.arrowIcon = arrowIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    public CardView getRoot() {
        return this.rootView;
    }

    public static StatusCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply the root's layout parameters
        // without adding it; addView then attaches the root only when asked.
        View root = inflater.inflate(LayoutIds.statusCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The barrier is searched first, so a layout lacking it fails before any icon or text is
     * looked up. Example: if both statusBarrier and detailText are missing, the message names
     * statusBarrier.
     */
    public static StatusCardBinding bind(View rootView) {
        int i = AccountDestinations.statusBarrier;
        Barrier barrier = rootView.findViewById(i);
        if (barrier != null) {
            int statusIconId = AccountDestinations.statusIcon;
            AppCompatImageView statusIcon = rootView.findViewById(statusIconId);
            if (statusIcon != null) {
                int arrowIconId = AccountDestinations.arrowIcon;
                AppCompatImageView arrowIcon = rootView.findViewById(arrowIconId);
                if (arrowIcon != null) {
                    int titleTextId = AccountDestinations.titleText;
                    MaterialTextView titleText = rootView.findViewById(titleTextId);
                    if (titleText != null) {
                        int subtitleTextId = AccountDestinations.subtitleText;
                        MaterialTextView subtitleText = rootView.findViewById(subtitleTextId);
                        if (subtitleText != null) {
                            int valueTextId = AccountDestinations.valueText;
                            MaterialTextView valueText = rootView.findViewById(valueTextId);
                            if (valueText != null) {
                                int detailTextId = AccountDestinations.detailText;
                                MaterialTextView detailText = rootView.findViewById(detailTextId);
                                if (detailText != null) {
                                    // The cast to CardView runs only after all seven lookups, so a
                                    // root of another type fails with ClassCastException rather
                                    // than the missing-view message.
                                    return new StatusCardBinding((CardView) rootView, barrier, statusIcon, arrowIcon, titleText, subtitleText, valueText, detailText);
                                }
                                // Reached from the failed detailText check, which has no else of
                                // its own, and leads straight to the throw.
                                i = detailTextId;
                            } else {
                                i = valueTextId;
                            }
                        } else {
                            i = subtitleTextId;
                        }
                    } else {
                        i = titleTextId;
                    }
                } else {
                    i = arrowIconId;
                }
            } else {
                i = statusIconId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
