/*
 * Checks whether a network service's name carries a given UUID.
 */
package cz.talsator.clones.support;

import android.net.nsd.NsdServiceInfo;

import java.util.UUID;

import kotlin.i0.CollectionsKt;
import kotlin.n0.d.Intrinsics;
import kotlin.u0.StringsKt;

public abstract class NsdServiceExtensionsKt {
    /**
     * The name is split on '_' and element 1 of the pieces is taken. That piece is compared with
     * the UUID's string form through StringsKt.L. A missing piece, a null uuid, or a null result
     * from L gives false.
     */
    public static final boolean matchesServiceUuid(NsdServiceInfo $this$isSubject, UUID uuid) {
        Intrinsics.e($this$isSubject, "$this$isSubject");
        String serviceName = $this$isSubject.getServiceName();
        Intrinsics.d(serviceName, "serviceName");
        char[] delimiters = new char[]{'_'};
        String subjectId = (String) CollectionsKt.Z(StringsKt.w0(serviceName, delimiters, false, 0, 6, null), 1);
        if (subjectId != null) {
            Boolean matches;
            if (uuid != null) {
                String uuidString = uuid.toString();
                if (uuidString != null) {
                    matches = StringsKt.L(uuidString, subjectId, false, 2, null);
                } else {
                    matches = null;
                }
            } else {
                matches = null;
            }

            if (matches != null) {
                return matches;
            }
        }

        return false;
    }
}
