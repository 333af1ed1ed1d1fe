/*
 * Checks two permission lists against a Context: hasAllRequiredPermissions checks the storage
 * permissions from PermissionHelper, and hasAllExtraPermissions checks those from
 * PermissionConstants.
 */
package cz.talsator.clones.helpers;

import android.content.Context;
import androidx.core.content.ContextCompat;
import cz.talsator.annie2.webrtc.PermissionConstants;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public final boolean hasAllRequiredPermissions(Context context) {
        for (String permission : PermissionHelper.getStoragePermissions()) {
            // 0 is PackageManager.PERMISSION_GRANTED. The loop stops at the first permission not
            // granted, and an empty list yields true.
            if (!(ContextCompat.checkSelfPermission(context, permission) == 0)) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasAllExtraPermissions(Context context) {
        for (String permission : PermissionConstants.getPermissions()) {
            if (!(ContextCompat.checkSelfPermission(context, permission) == 0)) {
                return false;
            }
        }
        return true;
    }

    public PermissionChecker(DefaultConstructorMarker marker) {
        this();
    }
}
