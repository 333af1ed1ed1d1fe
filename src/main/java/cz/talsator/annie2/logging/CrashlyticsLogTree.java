/*
 * Sends each Timber message to the Crashlytics log as a "priority letter/tag: message" line, and
 * for warnings and above also records the attached throwable.
 */
package cz.talsator.annie2.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

/**
 * Timber tree writing log messages to Crashlytics logs, skipping messages with ignored tags.
 */
public final class CrashlyticsLogTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A null tag is not in the ignored list, so untagged messages are still sent.
        if (!CollectionsKt.contains(LogConfig.INSTANCE.getIgnoredTags(), tag)) {
            // An IllegalStateException raised while getting or using Crashlytics is swallowed, so
            // the message is dropped instead of the logging call failing.
            try {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.log(LogConfig.INSTANCE.priorityToChar(priority) + "/" + tag + ": " + message);
                if (priority >= 5 && t != null) {
                    crashlytics.recordException(t);
                }
            } catch (IllegalStateException e) {
            }
        }

    }
}
