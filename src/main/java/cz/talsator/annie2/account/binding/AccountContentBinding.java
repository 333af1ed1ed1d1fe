/*
 * Binds an account-content layout to typed view references. inflate builds the view tree and can
 * attach it to a parent, then bind looks up 29 views by the IDs in AccountDestinations in a fixed
 * order and builds the binding only if every lookup succeeds. The first lookup that returns null
 * ends the chain with its ID left in i, and bind throws NullPointerException naming that resource.
 * Of the views found, the constructor keeps the root and 16 others as fields; the rest are only
 * checked for presence.
 */
package cz.talsator.annie2.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import cz.talsator.annie2.account.AccountDestinations;
import cz.talsator.annie2.account.LayoutIds;
import cz.talsator.annie2.views.UnderlinedMaterialButton;

/**
 * Instances come only from bind because the constructor is private. Every field is set once there
 * and refers to a view inside the tree returned by getRoot.
 */
public final class AccountContentBinding {
    public final AppCompatImageButton backButton;
    public final UnderlinedMaterialButton changePasswordButton;
    public final UnderlinedMaterialButton deleteAccountButton;
    public final LinearLayout loggedInLayout;
    public final Group loggedInGroup;
    public final LinearLayout loggedOutLayout;
    public final UnderlinedMaterialButton logoutButton;
    public final Group premiumGroup;
    public final UnderlinedMaterialButton registerButton;
    public final Group registerGroup;
    public final ScrollView scrollView;
    public final Group statusGroup;
    public final MaterialTextView statusLabel;
    public final LinearLayout subscriptionLayout;
    public final UnderlinedMaterialButton startMonitoringButton;
    public final Group trialGroup;
    /**
     * The same object bind received, cast to ConstraintLayout; getRoot hands it back.
     */
    private final ConstraintLayout rootView;

    /**
     * Takes the root plus all 29 looked-up views in the order bind found them, but assigns only
     * 17. emptyBinding, loginView, logoutView, trialStartView, titleLayout, both guidelines,
     * fragmentContainer, loggedInTitle, trialEndView, premiumText, freeTrialText and hintText are
     * dropped, so callers cannot reach them through this binding.
     */
    private AccountContentBinding(ConstraintLayout rootView, LinearLayout loggedInLayout, LinearLayout loggedOutLayout, EmptyViewBinding emptyBinding, View loginView, View logoutView, AppCompatImageButton backButton, View trialStartView, ConstraintLayout titleLayout, UnderlinedMaterialButton changePasswordButton, Guideline startGuideline, Group registerGroup, Group loggedInGroup, Group trialGroup, Group premiumGroup, Group statusGroup, FragmentContainerView fragmentContainer, MaterialTextView loggedInTitle, UnderlinedMaterialButton registerButton, UnderlinedMaterialButton logoutButton, LinearLayout subscriptionLayout, MaterialTextView statusLabel, UnderlinedMaterialButton startMonitoringButton, ScrollView scrollView, View trialEndView, Guideline endGuideline, MaterialTextView premiumText, MaterialTextView freeTrialText, MaterialTextView hintText, UnderlinedMaterialButton deleteAccountButton) {
        this.rootView = rootView;
        this.loggedInLayout = loggedInLayout;
        this.loggedOutLayout = loggedOutLayout;
        this.backButton = backButton;
        this.changePasswordButton = changePasswordButton;
        this.registerGroup = registerGroup;
        this.loggedInGroup = loggedInGroup;
        this.trialGroup = trialGroup;
        this.premiumGroup = premiumGroup;
        this.statusGroup = statusGroup;
        this.registerButton = registerButton;
        this.logoutButton = logoutButton;
        this.subscriptionLayout = subscriptionLayout;
        this.statusLabel = statusLabel;
        this.startMonitoringButton = startMonitoringButton;
        this.scrollView = scrollView;
        this.deleteAccountButton = deleteAccountButton;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
     * root to parent itself when attachToParent is true. A null parent with attachToParent true
     * fails at addView with NullPointerException.
     */
    public static AccountContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.accountContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing view throws with the root already
        // added to parent.
        return bind(root);
    }

    /**
     * Lookups run in the nesting order of the ifs and stop at the first null, so only that view's
     * ID is reported even when several are missing. Example: with registerButton and scrollView
     * both absent, the message names registerButton, because scrollView is never searched for.
     */
    public static AccountContentBinding bind(View rootView) {
        // i starts as the first ID. The outermost if has no else, so when loggedInLayout is
        // missing this starting value reaches the throw unchanged.
        int i = AccountDestinations.loggedInLayout;
        // findViewById searches rootView and its descendants and returns null when no view has the
        // ID. Assigning to a typed local casts the result, so a view of another class throws
        // ClassCastException instead of the missing-view message.
        LinearLayout loggedInLayout = rootView.findViewById(i);
        if (loggedInLayout != null) {
            int loggedOutLayoutId = AccountDestinations.loggedOutLayout;
            LinearLayout loggedOutLayout = rootView.findViewById(loggedOutLayoutId);
            if (loggedOutLayout != null) {
                int emptyViewId = AccountDestinations.emptyView;
                View emptyView = rootView.findViewById(emptyViewId);
                if (emptyView != null) {
                    // emptyView is wrapped in an EmptyViewBinding at once. That binding keeps no
                    // reference, so the check only proves a view with this ID exists.
                    EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyView);
                    int loginViewId = AccountDestinations.loginView;
                    // loginView and logoutView are fetched as plain View, so any view class
                    // passes; both are required but neither is stored.
                    View loginView = rootView.findViewById(loginViewId);
                    if (loginView != null) {
                        int logoutViewId = AccountDestinations.logoutView;
                        View logoutView = rootView.findViewById(logoutViewId);
                        if (logoutView != null) {
                            int backButtonId = AccountDestinations.backButton;
                            AppCompatImageButton backButton = rootView.findViewById(backButtonId);
                            if (backButton != null) {
                                int trialStartViewId = AccountDestinations.trialStartView;
                                // trialStartView, like trialEndView further in, is typed as plain
                                // View, and only its presence matters.
                                View trialStartView = rootView.findViewById(trialStartViewId);
                                if (trialStartView != null) {
                                    int titleLayoutId = AccountDestinations.titleLayout;
                                    // titleLayout must be a ConstraintLayout; it is checked but
                                    // not kept.
                                    ConstraintLayout titleLayout = rootView.findViewById(titleLayoutId);
                                    if (titleLayout != null) {
                                        int changePasswordButtonId = AccountDestinations.changePasswordButton;
                                        UnderlinedMaterialButton changePasswordButton = rootView.findViewById(changePasswordButtonId);
                                        if (changePasswordButton != null) {
                                            int startGuidelineId = AccountDestinations.startGuideline;
                                            // startGuideline and endGuideline must be Guideline
                                            // instances. Neither is stored, so their only effect
                                            // is to limit which layouts bind accepts.
                                            Guideline startGuideline = rootView.findViewById(startGuidelineId);
                                            if (startGuideline != null) {
                                                int registerGroupId = AccountDestinations.registerGroup;
                                                // All five Group lookups (register, logged-in,
                                                // trial, premium and status) are stored, so callers
                                                // can set each group's visibility, which
                                                // ConstraintLayout applies to the views the group
                                                // references.
                                                Group registerGroup = rootView.findViewById(registerGroupId);
                                                if (registerGroup != null) {
                                                    int loggedInGroupId = AccountDestinations.loggedInGroup;
                                                    Group loggedInGroup = rootView.findViewById(loggedInGroupId);
                                                    if (loggedInGroup != null) {
                                                        int trialGroupId = AccountDestinations.trialGroup;
                                                        Group trialGroup = rootView.findViewById(trialGroupId);
                                                        if (trialGroup != null) {
                                                            int premiumGroupId = AccountDestinations.premiumGroup;
                                                            Group premiumGroup = rootView.findViewById(premiumGroupId);
                                                            if (premiumGroup != null) {
                                                                int statusGroupId = AccountDestinations.statusGroup;
                                                                Group statusGroup = rootView.findViewById(statusGroupId);
                                                                if (statusGroup != null) {
                                                                    int fragmentContainerId = AccountDestinations.fragmentContainer;
                                                                    // fragmentContainer must be a FragmentContainerView,
                                                                    // yet it is not stored.
                                                                    FragmentContainerView fragmentContainer = rootView.findViewById(fragmentContainerId);
                                                                    if (fragmentContainer != null) {
                                                                        int loggedInTitleId = AccountDestinations.loggedInTitle;
                                                                        // loggedInTitle is required but not stored;
                                                                        // statusLabel is the only MaterialTextView the
                                                                        // binding keeps.
                                                                        MaterialTextView loggedInTitle = rootView.findViewById(loggedInTitleId);
                                                                        if (loggedInTitle != null) {
                                                                            int registerButtonId = AccountDestinations.registerButton;
                                                                            // registerButton, logoutButton,
                                                                            // changePasswordButton, startMonitoringButton and
                                                                            // deleteAccountButton are all
                                                                            // UnderlinedMaterialButton instances, and all five
                                                                            // are stored.
                                                                            UnderlinedMaterialButton registerButton = rootView.findViewById(registerButtonId);
                                                                            if (registerButton != null) {
                                                                                int logoutButtonId = AccountDestinations.logoutButton;
                                                                                UnderlinedMaterialButton logoutButton = rootView.findViewById(logoutButtonId);
                                                                                if (logoutButton != null) {
                                                                                    int subscriptionLayoutId = AccountDestinations.subscriptionLayout;
                                                                                    LinearLayout subscriptionLayout = rootView.findViewById(subscriptionLayoutId);
                                                                                    if (subscriptionLayout != null) {
                                                                                        int statusLabelId = AccountDestinations.statusLabel;
                                                                                        MaterialTextView statusLabel = rootView.findViewById(statusLabelId);
                                                                                        if (statusLabel != null) {
                                                                                            int startMonitoringButtonId = AccountDestinations.startMonitoringButton;
                                                                                            UnderlinedMaterialButton startMonitoringButton = rootView.findViewById(startMonitoringButtonId);
                                                                                            if (startMonitoringButton != null) {
                                                                                                int scrollViewId = AccountDestinations.scrollView;
                                                                                                // scrollView must be a ScrollView and is kept as a
                                                                                                // field.
                                                                                                ScrollView scrollView = rootView.findViewById(scrollViewId);
                                                                                                if (scrollView != null) {
                                                                                                    int trialEndViewId = AccountDestinations.trialEndView;
                                                                                                    View trialEndView = rootView.findViewById(trialEndViewId);
                                                                                                    if (trialEndView != null) {
                                                                                                        int endGuidelineId = AccountDestinations.endGuideline;
                                                                                                        Guideline endGuideline = rootView.findViewById(endGuidelineId);
                                                                                                        if (endGuideline != null) {
                                                                                                            int premiumTextId = AccountDestinations.premiumText;
                                                                                                            // premiumText, freeTrialText and hintText are the
                                                                                                            // last text-view checks, and none of them is stored.
                                                                                                            MaterialTextView premiumText = rootView.findViewById(premiumTextId);
                                                                                                            if (premiumText != null) {
                                                                                                                int freeTrialTextId = AccountDestinations.freeTrialText;
                                                                                                                MaterialTextView freeTrialText = rootView.findViewById(freeTrialTextId);
                                                                                                                if (freeTrialText != null) {
                                                                                                                    int hintTextId = AccountDestinations.hintText;
                                                                                                                    MaterialTextView hintText = rootView.findViewById(hintTextId);
                                                                                                                    if (hintText != null) {
                                                                                                                        int deleteAccountButtonId = AccountDestinations.deleteAccountButton;
                                                                                                                        UnderlinedMaterialButton deleteAccountButton = rootView.findViewById(deleteAccountButtonId);
                                                                                                                        // Final lookup; only here does bind construct the
                                                                                                                        // binding. The cast of rootView to ConstraintLayout
                                                                                                                        // throws ClassCastException if the root is another
                                                                                                                        // type, even when every child view was found.
                                                                                                                        if (deleteAccountButton != null) {
                                                                                                                            return new AccountContentBinding((ConstraintLayout) rootView, loggedInLayout, loggedOutLayout, emptyBinding, loginView, logoutView, backButton, trialStartView, titleLayout, changePasswordButton, startGuideline, registerGroup, loggedInGroup, trialGroup, premiumGroup, statusGroup, fragmentContainer, loggedInTitle, registerButton, logoutButton, subscriptionLayout, statusLabel, startMonitoringButton, scrollView, trialEndView, endGuideline, premiumText, freeTrialText, hintText, deleteAccountButton);
                                                                                                                        }
                                                                                                                        // Reached when deleteAccountButton is missing: the
                                                                                                                        // if that returns has no else, so control falls
                                                                                                                        // through to here and then out to the throw.
                                                                                                                        i = deleteAccountButtonId;
                                                                                                                    } else {
                                                                                                                        // Each else records the ID whose lookup failed at
                                                                                                                        // its depth. No further lookups run as control
                                                                                                                        // unwinds outward.
                                                                                                                        i = hintTextId;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i = freeTrialTextId;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = premiumTextId;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = endGuidelineId;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = trialEndViewId;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = scrollViewId;
                                                                                                }
                                                                                            } else {
                                                                                                i = startMonitoringButtonId;
                                                                                            }
                                                                                        } else {
                                                                                            i = statusLabelId;
                                                                                        }
                                                                                    } else {
                                                                                        i = subscriptionLayoutId;
                                                                                    }
                                                                                } else {
                                                                                    i = logoutButtonId;
                                                                                }
                                                                            } else {
                                                                                i = registerButtonId;
                                                                            }
                                                                        } else {
                                                                            i = loggedInTitleId;
                                                                        }
                                                                    } else {
                                                                        i = fragmentContainerId;
                                                                    }
                                                                } else {
                                                                    // A missing statusGroup ends the chain here, so none
                                                                    // of the twelve lookups after it take place.
                                                                    i = statusGroupId;
                                                                }
                                                            } else {
                                                                i = premiumGroupId;
                                                            }
                                                        } else {
                                                            i = trialGroupId;
                                                        }
                                                    } else {
                                                        i = loggedInGroupId;
                                                    }
                                                } else {
                                                    i = registerGroupId;
                                                }
                                            } else {
                                                i = startGuidelineId;
                                            }
                                        } else {
                                            i = changePasswordButtonId;
                                        }
                                    } else {
                                        i = titleLayoutId;
                                    }
                                } else {
                                    i = trialStartViewId;
                                }
                            } else {
                                i = backButtonId;
                            }
                        } else {
                            i = logoutViewId;
                        }
                    } else {
                        i = loginViewId;
                    }
                } else {
                    i = emptyViewId;
                }
            } else {
                // Outermost else, for a missing loggedOutLayout; from here control drops straight
                // to the throw.
                i = loggedOutLayoutId;
            }
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message. If the ID has no name it throws Resources.NotFoundException in place of this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
