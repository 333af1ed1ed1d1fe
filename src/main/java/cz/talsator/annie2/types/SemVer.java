/*
 * Semantic version value: major, minor and patch are held in longs but read as unsigned, plus
 * optional pre-release and build metadata strings. SemVerParser, exposed as Companion, turns text
 * into instances through the regex here, and toString turns them back into that text form.
 * isAtLeast orders versions by the three numbers only, while equals and hashCode use all five
 * fields, so two versions can each be at least the other and still be unequal.
 */
package cz.talsator.annie2.types;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class SemVer {
    public static final SemVerParser Companion = new SemVerParser(null);
    /**
     * The pattern is anchored at both ends, so the whole string must match, and numeric parts
     * allow no leading zeros. Groups 1 to 3 hold major, minor and patch, group 4 the dot-separated
     * pre-release and group 5 the build metadata. For "1.2.3-rc.1+b.7" these are 1, 2, 3, rc.1 and
     * b.7.
     */
    private static final Regex semVerRegex = new Regex("^(0|[1-9]\\d*)\\.(0|[1-9]\\d*)\\.(0|[1-9]\\d*)(?:-((?:0|[1-9]\\d*|\\d*[a-zA-Z-][0-9a-zA-Z-]*)(?:\\.(?:0|[1-9]\\d*|\\d*[a-zA-Z-][0-9a-zA-Z-]*))*))?(?:\\+([0-9a-zA-Z-]+(?:\\.[0-9a-zA-Z-]+)*))?$");
    private final String buildMetadata;
    private final long major;
    private final long minor;
    private final long patch;
    private final String preRelease;

    public static final Regex getSemVerRegex() {
        return semVerRegex;
    }

    public final boolean hasSameMajor(SemVer other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Only major is compared, and pre-release and every other field are ignored.
        return other.major == this.major;
    }

    /**
     * Whether this version is the same as or later than other, by major, minor and patch.
     */
    public final boolean isAtLeast(SemVer other) {
        // Comparisons are unsigned, so a major stored as a negative long ranks above every
        // ordinary one. For 1.4.0 against 1.3.9 the majors tie and minor 4 beats 3, giving true.
        int byMajor = Long.compareUnsigned(this.major, other.major);
        if (byMajor != 0) return byMajor > 0;
        int byMinor = Long.compareUnsigned(this.minor, other.minor);
        if (byMinor != 0) return byMinor > 0;
        return Long.compareUnsigned(this.patch, other.patch) >= 0;
    }

    @Override
    public String toString() {
        // Unsigned conversion keeps values above Long.MAX_VALUE printing as positive numbers. For
        // 1.2.3 with pre-release rc.1 and no build metadata, the result is 1.2.3-rc.1.
        StringBuilder sb = new StringBuilder(Long.toUnsignedString(this.major) + '.' + Long.toUnsignedString(this.minor) + '.' + Long.toUnsignedString(this.patch));
        String preRelease = this.preRelease;
        if (preRelease != null) {
            sb.append('-' + preRelease);
        }
        String buildMetadata = this.buildMetadata;
        if (buildMetadata != null) {
            sb.append('+' + buildMetadata);
        }
        String text = sb.toString();
        Intrinsics.checkNotNullExpressionValue(text, "StringBuilder(\"$major.$m…    }\n        .toString()");
        return text;
    }

    private SemVer(long major, long minor, long patch, String preRelease, String buildMetadata) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.preRelease = preRelease;
        this.buildMetadata = buildMetadata;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SemVer) {
                SemVer semVer = (SemVer) other;
                return this.major == semVer.major && this.minor == semVer.minor && this.patch == semVer.patch && Intrinsics.areEqual(this.preRelease, semVer.preRelease) && Intrinsics.areEqual(this.buildMetadata, semVer.buildMetadata);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = ((((Long.hashCode(this.major) * 31) + Long.hashCode(this.minor)) * 31) + Long.hashCode(this.patch)) * 31;
        String preRelease = this.preRelease;
        int buildHash = 0;
        int hashCode = (result + (preRelease != null ? preRelease.hashCode() : 0)) * 31;
        String buildMetadata = this.buildMetadata;
        if (buildMetadata != null) {
            buildHash = buildMetadata.hashCode();
        }
        return hashCode + buildHash;
    }

    public SemVer(long major, long minor, long patch, String preRelease, String buildMetadata, DefaultConstructorMarker defaultConstructorMarker) {
        this(major, minor, patch, preRelease, buildMetadata);
    }

    public SemVer(int major, int minor, int patch, String preRelease, String buildMetadata) {
        this((long) major, (long) minor, (long) patch, preRelease, buildMetadata, null);
    }

    // Bits 8 and 16 of mask mark an omitted preRelease and buildMetadata.
    public SemVer(int major, int minor, int patch, String preRelease, String buildMetadata, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(major, minor, patch, (mask & 8) != 0 ? null : preRelease, (mask & 16) != 0 ? null : buildMetadata);
    }
}
