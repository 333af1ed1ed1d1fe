/*
 * Factory for the navigation actions reachable from pairing. Four methods wrap their arguments in
 * action objects, and two return argument-free ActionOnlyNavDirections by id. Each call creates a
 * new object, and the instance keeps no state.
 */
package cz.talsator.clones;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.annie2.data.ForeignPurchases;
import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PairingDirections {
    private PairingDirections() {
    }

    /**
     * Returns an AccountAction built from all ten arguments in order. Unlike BillingDirections,
     * this method requires foreign to be non-null.
     */
    public final NavDirections billingAction(String[] subs, String[] inapps, long firstNumber, long secondNumber, ForeignPurchases foreign, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag) {
        Intrinsics.checkParameterIsNotNull(subs, "subs");
        Intrinsics.checkParameterIsNotNull(inapps, "inapps");
        Intrinsics.checkParameterIsNotNull(foreign, "foreign");
        return new AccountAction(subs, inapps, firstNumber, secondNumber, foreign, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag);
    }

    /**
     * There is no null check, so a null subject passes straight through to AddSubjectAction.
     */
    public final NavDirections addSubjectAction(Subject subject) {
        return new AddSubjectAction(subject);
    }

    /**
     * Takes the same ten arguments as billingAction under the same non-null rules, but wraps them
     * in a CartDialog.
     */
    public final NavDirections paidBillingAction(String[] subs, String[] inapps, long firstNumber, long secondNumber, ForeignPurchases foreign, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag) {
        Intrinsics.checkParameterIsNotNull(subs, "subs");
        Intrinsics.checkParameterIsNotNull(inapps, "inapps");
        Intrinsics.checkParameterIsNotNull(foreign, "foreign");
        return new CartDialog(subs, inapps, firstNumber, secondNumber, foreign, firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag);
    }

    /**
     * Both subject and device must be non-null; they go into a KickDialogAction in that order.
     */
    public final NavDirections addDeviceAction(Subject subject, String device) {
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        Intrinsics.checkParameterIsNotNull(device, "device");
        return new KickDialogAction(subject, device);
    }

    public final NavDirections pairingAction() {
        return new ActionOnlyNavDirections(R.id.pairing_action);
    }

    public final NavDirections promoteFeatureAction() {
        return new ActionOnlyNavDirections(R.id.promote_feature_action);
    }

    /**
     * The marker is ignored; it only lets PairingDirectionsHolder reach the private constructor.
     */
    public PairingDirections(DefaultConstructorMarker marker) {
        this();
    }
}
