/*
 * Gives typed access to the views of an account overview screen whose root is a ConstraintLayout,
 * built from the OVERVIEW_LAYOUT resource. inflate inflates the layout and passes its root to
 * bind. bind checks fifteen ids in a fixed order and stops at the first one it cannot find. It
 * requires the ConstraintLayout helpers Barrier and Group as well as ordinary views. The private
 * constructor keeps twelve of the found views plus the root in public final fields, so screen code
 * can set texts, images and click listeners through them. getRoot exposes the root so the caller
 * can attach it or use it as a content view.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import cz.talsator.annie2.account.AccountDestinations;
import cz.talsator.annie2.account.LayoutIds;
import cz.talsator.annie2.views.UnderlinedMaterialButton;

/**
 * Instances come only from bind or inflate because the constructor is private, and no field is
 * reassigned after construction.
 */
public final class AccountOverviewBinding {
    private final ConstraintLayout rootView;

    public final MaterialTextView captionView;
    public final MaterialButton primaryButton;
    public final UnderlinedMaterialButton linkButton;
    /**
     * contentGroup is a ConstraintLayout Group, a helper view that lists other views by id; it is
     * kept so callers can act on that set through one object.
     */
    public final Group contentGroup;
    /**
     * stateImageView is typed as AppCompatImageView, so the view at state_image must be that class
     * or a subclass.
     */
    public final AppCompatImageView stateImageView;
    public final MaterialTextView valueView;
    /**
     * removeAccountButton is filled from the bottom_action id, which must hold a MaterialButton in
     * this layout.
     */
    public final MaterialButton removeAccountButton;
    public final MaterialTextView hintView;
    public final MaterialTextView valueHintView;
    public final MaterialTextView infoView;
    public final MaterialTextView statusView;
    public final MaterialTextView detailLinkView;

    /**
     * contentBarrier, divider and headerView are passed in only so bind can require them; the
     * constructor does not store them, so callers must look them up on getRoot themselves if they
     * need them.
     */
    private AccountOverviewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier contentBarrier,
            @NonNull View divider,
            @NonNull MaterialTextView headerView,
            @NonNull MaterialTextView captionView,
            @NonNull MaterialButton primaryButton,
            @NonNull UnderlinedMaterialButton linkButton,
            @NonNull Group contentGroup,
            @NonNull AppCompatImageView stateImageView,
            @NonNull MaterialTextView valueView,
            @NonNull MaterialButton removeAccountButton,
            @NonNull MaterialTextView hintView,
            @NonNull MaterialTextView valueHintView,
            @NonNull MaterialTextView infoView,
            @NonNull MaterialTextView statusView,
            @NonNull MaterialTextView detailLinkView) {
        this.rootView = rootView;
        this.captionView = captionView;
        this.primaryButton = primaryButton;
        this.linkButton = linkButton;
        this.contentGroup = contentGroup;
        this.stateImageView = stateImageView;
        this.valueView = valueView;
        this.removeAccountButton = removeAccountButton;
        this.hintView = hintView;
        this.valueHintView = valueHintView;
        this.infoView = infoView;
        this.statusView = statusView;
        this.detailLinkView = detailLinkView;
    }

    // Every view must be present in the layout, including those not kept as fields.
    @NonNull
    public static AccountOverviewBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the fifteen lookups, so when one returns null it still
        // holds the failing id; for example, if content_barrier and divider are present but
        // header_text is not, the third check fails and the message names header_text.
        int id = AccountDestinations.content_barrier;
        // A view found at an id but of another class throws ClassCastException on assignment,
        // because the generic findViewById result is cast to the declared type.
        Barrier contentBarrier = rootView.findViewById(id);
        if (contentBarrier != null) {
            id = AccountDestinations.divider;
            // divider is typed as plain View, so any view at that id passes the check.
            View divider = rootView.findViewById(id);
            if (divider != null) {
                id = AccountDestinations.header_text;
                MaterialTextView headerView = rootView.findViewById(id);
                if (headerView != null) {
                    id = AccountDestinations.caption_text;
                    MaterialTextView captionView = rootView.findViewById(id);
                    if (captionView != null) {
                        id = AccountDestinations.primary_button;
                        MaterialButton primaryButton = rootView.findViewById(id);
                        if (primaryButton != null) {
                            id = AccountDestinations.link_button;
                            // linkButton must be a UnderlinedMaterialButton or a subclass; a plain
                            // MaterialButton at link_button fails the cast.
                            UnderlinedMaterialButton linkButton = rootView.findViewById(id);
                            if (linkButton != null) {
                                id = AccountDestinations.content_group;
                                // The Group is looked up like any other view, so it must have its
                                // own id inside this layout.
                                Group contentGroup = rootView.findViewById(id);
                                if (contentGroup != null) {
                                    id = AccountDestinations.state_image;
                                    AppCompatImageView stateImageView = rootView.findViewById(id);
                                    if (stateImageView != null) {
                                        id = AccountDestinations.value_text;
                                        MaterialTextView valueView = rootView.findViewById(id);
                                        if (valueView != null) {
                                            id = AccountDestinations.bottom_action;
                                            MaterialButton removeAccountButton = rootView.findViewById(id);
                                            if (removeAccountButton != null) {
                                                id = AccountDestinations.hint_text;
                                                MaterialTextView hintView = rootView.findViewById(id);
                                                if (hintView != null) {
                                                    id = AccountDestinations.value_hint;
                                                    MaterialTextView valueHintView = rootView.findViewById(id);
                                                    if (valueHintView != null) {
                                                        id = AccountDestinations.info_text;
                                                        MaterialTextView infoView = rootView.findViewById(id);
                                                        if (infoView != null) {
                                                            id = AccountDestinations.status_text;
                                                            MaterialTextView statusView = rootView.findViewById(id);
                                                            if (statusView != null) {
                                                                id = AccountDestinations.detail_link;
                                                                MaterialTextView detailLinkView = rootView.findViewById(id);
                                                                if (detailLinkView != null) {
                                                                    // The root is cast to ConstraintLayout without a
                                                                    // check, so any other root class throws
                                                                    // ClassCastException even after all fifteen lookups
                                                                    // succeed.
                                                                    return new AccountOverviewBinding((ConstraintLayout) rootView,
                                                                            contentBarrier, divider, headerView, captionView,
                                                                            primaryButton, linkButton, contentGroup,
                                                                            stateImageView, valueView, removeAccountButton,
                                                                            hintView, valueHintView, infoView, statusView,
                                                                            detailLinkView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName expands that id into its
        // package:type/entry name and throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AccountOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that a non-null parent only supplies layout params, and the
        // result is always the inflated root, never the parent.
        View root = inflater.inflate(LayoutIds.OVERVIEW_LAYOUT, parent, false);
        // A true flag requires a non-null parent. The root is added before bind runs, so a missing
        // view leaves it attached while the exception propagates.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
