/*
 * Builds the start screen's navigation directions. Some methods create local NavDirections
 * classes, some forward to PairingDirectionsHolder.pairingDirections, and onboardingAction wraps a
 * bare action id. The $default statics fill in default arguments by testing bits of a mask. The
 * constructor that takes a DefaultConstructorMarker is the public way to create an instance,
 * because the no-argument one is private.
 */
package cz.talsator.clones.ui.start;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.annie2.data.ForeignPurchases;
import cz.talsator.annie2.rest.annie2.model.Subject;
import cz.talsator.clones.PairingDirectionsHolder;
import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StartFragmentDirections {
    private StartFragmentDirections() {
    }

    public StartFragmentDirections(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    /**
     * Bit 0 of the mask means subject was left out, so null is passed instead. Mask 1 gives
     * toSubjectAction(null), and mask 0 passes subject through.
     */
    public static NavDirections toSubjectAction$default(StartFragmentDirections startFragmentDirections, Subject subject, int i2, Object obj) {
        return startFragmentDirections.toSubjectAction((i2 & 1) != 0 ? null : subject);
    }

    /**
     * Each mask bit matches a parameter by position. Bits 2 and 3 (4 and 8) default the two longs
     * to -1. Bit 5 (32) defaults analytics to false. Bits 7, 8 and 9 (128, 256 and 512) default
     * empty_view, show and install to false. subs, inapps, foreign and premium_plus have no
     * defaults. For example, mask 36 = 4|32 gives min_time -1 and analytics false, while
     * min_storage keeps j2.
     */
    public static NavDirections toPurchaseAction$default(StartFragmentDirections startFragmentDirections, String[] subs, String[] inapps, long j, long j2, ForeignPurchases foreignPurchases, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, int i2, Object obj) {
        return startFragmentDirections.toPurchaseAction(subs, inapps, (i2 & 4) != 0 ? -1L : j, (i2 & 8) != 0 ? -1L : j2, foreignPurchases, (i2 & 32) != 0 ? false : z, z2, (i2 & 128) != 0 ? false : z3, (i2 & 256) != 0 ? false : z4, (i2 & 512) != 0 ? false : z5);
    }

    /**
     * subject may be null here and is passed on unchecked to addSubjectAction.
     */
    public final NavDirections toSubjectAction(Subject subject) {
        return PairingDirectionsHolder.pairingDirections.addSubjectAction(subject);
    }

    /**
     * subs, inapps and foreign are checked for null before forwarding. The two longs and the five
     * flags are passed on exactly as given.
     */
    public final NavDirections toPurchaseAction(String[] subs, String[] inapps, long min_time, long min_storage, ForeignPurchases foreign, boolean analytics, boolean premium_plus, boolean empty_view, boolean show, boolean install) {
        Intrinsics.checkNotNullParameter(subs, "subs");
        Intrinsics.checkNotNullParameter(inapps, "inapps");
        Intrinsics.checkNotNullParameter(foreign, "foreign");
        return PairingDirectionsHolder.pairingDirections.paidBillingAction(subs, inapps, min_time, min_storage, foreign, analytics, premium_plus, empty_view, show, install);
    }

    public final NavDirections createCodeAction(boolean from_start) {
        return new CreateCodeAction(from_start);
    }

    public final NavDirections enterCodeAction(boolean from_start) {
        return new EnterCodeAction(from_start);
    }

    public final NavDirections newSkinAction(String skin) {
        Intrinsics.checkNotNullParameter(skin, "skin");
        return new NewSkinAction(skin);
    }

    /**
     * This action carries no arguments, so an ActionOnlyNavDirections holding just the id is
     * enough.
     */
    public final NavDirections onboardingAction() {
        return new ActionOnlyNavDirections(R.id.onboarding_action);
    }

    public final NavDirections mainAction() {
        return PairingDirectionsHolder.pairingDirections.pairingAction();
    }

    /**
     * sub is checked for null here before a StartFragmentActionToChild is built from it.
     */
    public final NavDirections subjectAction(Subject sub) {
        Intrinsics.checkNotNullParameter(sub, "sub");
        return new StartFragmentActionToChild(sub);
    }

    /**
     * Both arrays are checked here, and checked again in the StartFragmentActionToParent
     * constructor.
     */
    public final NavDirections startFragmentActionToParent(Subject[] sub, String[] dev) {
        Intrinsics.checkNotNullParameter(sub, "sub");
        Intrinsics.checkNotNullParameter(dev, "dev");
        return new StartFragmentActionToParent(sub, dev);
    }
}
