/*
 * Derives a long item id for a Subject from its UUID.
 */
package cz.talsator.clones.support;

import cz.talsator.annie2.rest.annie2.model.Subject;

import java.util.UUID;

import kotlin.n0.d.Intrinsics;

public abstract class SubjectExtensionsKt {
    /**
     * Only the lower 64 bits are kept, so two subjects whose UUIDs differ only in the upper half
     * get the same id.
     */
    public static final long getItemId(Subject $this$itemId) {
        Intrinsics.e($this$itemId, "$this$itemId");
        UUID uuid = $this$itemId.getUuid_KQaMYP8();
        Intrinsics.c(uuid);

        return uuid.getLeastSignificantBits();
    }
}
