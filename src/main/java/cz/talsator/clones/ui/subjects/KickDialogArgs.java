/*
 * Carries the Subject and device string that a kick dialog is opened with, as a value object
 * compared by both fields. Instances come from the constructor or from a Bundle through FACTORY,
 * which applies the same non-null rule before constructing.
 */
package cz.talsator.clones.ui.subjects;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import cz.talsator.annie2.rest.annie2.model.Subject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KickDialogArgs implements NavArgs {
    /**
     * Shared parser; the static fromBundle below only delegates to it.
     */
    public static final KickDialogArgsFactory FACTORY = new KickDialogArgsFactory((DefaultConstructorMarker) null);
    private final String device;
    private final Subject subject;

    /**
     * Either argument being null is rejected, so every instance holds two non-null fields.
     */
    public KickDialogArgs(Subject subject, String device) {
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(device, "device");
        this.subject = subject;
        this.device = device;
    }

    public final String getDevice() {
        return this.device;
    }

    public final Subject getSubject() {
        return this.subject;
    }

    public static final KickDialogArgs fromBundle(Bundle bundle) {
        return FACTORY.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof KickDialogArgs) && Intrinsics.areEqual(this.subject, ((KickDialogArgs) other).subject) && Intrinsics.areEqual(this.device, ((KickDialogArgs) other).device);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Subject subject = this.subject;
        int deviceHash = 0;
        // The two hashes combine as subjectHash * 31 + deviceHash; for example, hashes 2 and 5
        // give 2 * 31 + 5 = 67. The constructor rejects nulls, so the zero fallbacks are never
        // used for built instances.
        int hashCode = (subject != null ? subject.hashCode() : 0) * 31;
        String device = this.device;
        if (device != null) {
            deviceHash = device.hashCode();
        }
        return hashCode + deviceHash;
    }

    @Override
    public String toString() {
        return "KickDialogArgs(subject=" + this.subject + ", device=" + this.device + ")";
    }
}
