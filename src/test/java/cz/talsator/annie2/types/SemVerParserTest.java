/*
 * Checks SemVer.Companion.parse against DefaultStyleHolder.getDefaultStyle(), which the test
 * treats as the app's version.
 */
package cz.talsator.annie2.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cz.talsator.annie2.res.DefaultStyleHolder;
import org.junit.Test;

/** The parent's version check reads a device's core version and compares its major with the app's own. */
public class SemVerParserTest {
    private final SemVer appVersion = DefaultStyleHolder.getDefaultStyle();

    @Test
    public void readsAllPartsAndComparesMajorWithTheAppsVersion() {
        SemVer version = SemVer.Companion.parse("0.4.2-beta.1+b.5");
        // toString rebuilds the full string, keeping the pre-release and build parts.
        assertEquals("0.4.2-beta.1+b.5", version.toString());
        assertTrue(version.hasSameMajor(appVersion));
        assertFalse(SemVer.Companion.parse("1.0.0").hasSameMajor(appVersion));
        // The app's version must equal 0.1.0, so 0.4.2 shares its major 0 and 1.0.0 does not.
        assertEquals(appVersion, SemVer.Companion.parse("0.1.0"));
        // Versions that differ only in build metadata are not equal.
        assertNotEquals(SemVer.Companion.parse("0.1.0+a"), SemVer.Companion.parse("0.1.0+b"));
    }

    /**
     * A leading zero in the major part must make parsing fail, surfacing as NullPointerException.
     */
    @Test(expected = NullPointerException.class)
    public void refusesAVersionWithALeadingZero() {
        SemVer.Companion.parse("01.2.3");
    }
}
