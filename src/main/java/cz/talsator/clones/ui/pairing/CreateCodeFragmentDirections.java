package cz.talsator.clones.ui.pairing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cz.talsator.annie2.messaging.model.Pairing;
import cz.talsator.nancybabymonitor.R;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateCodeFragmentDirections {
    private CreateCodeFragmentDirections() {
    }

    public final NavDirections toStartFragment() {
        return new ActionOnlyNavDirections(R.id.action_create_code_fragment_to_start_fragment);
    }

    /**
     * The message goes into the error dialog's arguments; null is rejected immediately.
     */
    public final NavDirections toErrorDialog(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        return new CreateCodeToErrorDialogAction(errorMessage);
    }

    /**
     * Takes a raw UUID, which PairingDialogAction receives. Both arguments are required and a null
     * throws immediately.
     */
    public final NavDirections toPairingDialog(UUID deviceId, Pairing pairing) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(pairing, "pairing");
        return new PairingDialogAction(deviceId, pairing, null);
    }

    public /* synthetic */ CreateCodeFragmentDirections(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
