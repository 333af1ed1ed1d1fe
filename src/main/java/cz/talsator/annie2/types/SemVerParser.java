/*
 * Parses version text into a SemVer by matching SemVer's regex and converting its capture groups.
 */
package cz.talsator.annie2.types;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.UStringsKt;
import kotlin.text.MatchResult;

public final class SemVerParser {
    private SemVerParser() {
    }

    public final SemVer parse(CharSequence semVerString) {
        Intrinsics.checkNotNullParameter(semVerString, "semVerString");
        MatchResult match = SemVer.getSemVerRegex().find(semVerString, 0);
        // Text that is not one complete version gives no match, and this check then throws
        // NullPointerException.
        Intrinsics.checkNotNull(match);
        MatchResult.Destructured destructured = match.getDestructured();
        String major = destructured.getMatch().getGroupValues().get(1);
        String minor = destructured.getMatch().getGroupValues().get(2);
        String patch = destructured.getMatch().getGroupValues().get(3);
        String preRelease = destructured.getMatch().getGroupValues().get(4);
        String buildMetadata = destructured.getMatch().getGroupValues().get(5);
        // Optional groups that did not match come back as empty strings, which are blank and so
        // become null. toULong rejects numbers beyond the unsigned 64-bit range. For "1.2.3+exp"
        // this gives 1, 2, 3, no pre-release and build metadata exp.
        return new SemVer(UStringsKt.toULong(major), UStringsKt.toULong(minor), UStringsKt.toULong(patch), StringsKt.isBlank(preRelease) ^ true ? preRelease : null, StringsKt.isBlank(buildMetadata) ^ true ? buildMetadata : null, null);
    }

    public SemVerParser(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
