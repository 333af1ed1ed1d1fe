package cz.talsator.annie2.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toasts are shown only when this returns true.
 */
public abstract class ScreenshotPolicyKt {
    public static final boolean isScreenshotAllowed() {
        // Both literals are equal, so this always returns true.
        return Intrinsics.areEqual("noscreenshot", "noscreenshot");
    }
}
