/*
 * Gives typed access to the nineteen views of fragment_billing, resolved once when the binding is
 * built. inflate creates the layout and can attach it, while bind wraps a root that already
 * exists. Both reach the constructor, which looks up every view and throws on the first one
 * missing.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import cz.talsator.annie2.account.R;

/**
 * Views of fragment_billing, the purchase screen; the account header goes into header_container.
 */
public final class FragmentBillingBinding {
    private final ConstraintLayout rootView;
    public final ScrollView scrollView;
    public final MaterialButton backButton;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, and
     * those views stay children of the root rather than of the group.
     */
    public final Group premiumGroup;
    public final Group groupBenefitsFullAccount;
    /**
     * Each LinearLayout section below is followed by a Group field of matching name, for example
     * availableSubs and groupAvailableSubs.
     */
    public final LinearLayout purchasedItems;
    public final TextView purchasedOnPlatform;
    public final Group groupPurchasedItems;
    public final LinearLayout availableSubs;
    public final Group groupAvailableSubs;
    public final LinearLayout availableInapps;
    public final Group groupAvailableInapps;
    /**
     * promoCode is the TextInputLayout wrapper; its typed text comes through getEditText(), which
     * may return null.
     */
    public final TextInputLayout promoCode;
    public final MaterialButton redeemPromoCode;
    public final MaterialButton redeemGiftCode;
    public final MaterialButton manageSubscriptions;
    public final MaterialButton deleteAccount;
    public final TextView termsOfService;
    public final TextView privacyPolicy;
    public final MaterialButton startMonitoringButton;

    private FragmentBillingBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.scrollView = required(rootView, R.id.scrollView);
        this.backButton = required(rootView, R.id.backButton);
        this.premiumGroup = required(rootView, R.id.premiumGroup);
        this.groupBenefitsFullAccount = required(rootView, R.id.groupBenefitsFullAccount);
        this.purchasedItems = required(rootView, R.id.purchasedItems);
        this.purchasedOnPlatform = required(rootView, R.id.purchasedOnPlatform);
        this.groupPurchasedItems = required(rootView, R.id.groupPurchasedItems);
        this.availableSubs = required(rootView, R.id.availableSubs);
        this.groupAvailableSubs = required(rootView, R.id.groupAvailableSubs);
        this.availableInapps = required(rootView, R.id.availableInapps);
        this.groupAvailableInapps = required(rootView, R.id.groupAvailableInapps);
        this.promoCode = required(rootView, R.id.promoCode);
        this.redeemPromoCode = required(rootView, R.id.redeemPromoCode);
        this.redeemGiftCode = required(rootView, R.id.redeemGiftCode);
        this.manageSubscriptions = required(rootView, R.id.manageSubscriptions);
        this.deleteAccount = required(rootView, R.id.deleteAccount);
        this.termsOfService = required(rootView, R.id.termsOfService);
        this.privacyPolicy = required(rootView, R.id.privacyPolicy);
        this.startMonitoringButton = required(rootView, R.id.startMonitoringButton);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentBillingBinding bind(View rootView) {
        // The cast throws ClassCastException when the given root is not a ConstraintLayout.
        return new FragmentBillingBinding((ConstraintLayout) rootView);
    }

    public static FragmentBillingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the inflater build layout params from a non-null parent
        // without adding the view. The view is added separately below, so a null parent works only
        // when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_billing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static <T extends View> T required(View rootView, int id) {
        // findViewById searches the whole subtree depth-first, so nested views resolve; with a
        // repeated id, the first match found is returned.
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into package:type/name text for the message;
            // for an unknown id it throws Resources.NotFoundException instead.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
