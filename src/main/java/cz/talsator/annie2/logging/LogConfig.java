/*
 * Shared logging settings: the tags that CrashlyticsLogTree skips, and the mapping from Android
 * log priorities to one-letter codes.
 */
package cz.talsator.annie2.logging;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LogConfig {
    public static final LogConfig INSTANCE = new LogConfig();

    private static final List<String> ignoredTags;

    public final List<String> getIgnoredTags() {
        return ignoredTags;
    }

    /**
     * Priorities 2 to 7 (verbose to assert) become V, D, I, W, E and A. Any other value is cast
     * straight to a char, so 65 also gives 'A' and 1 gives an unprintable control character.
     */
    public final char priorityToChar(int priority) {
        char priorityChar;
        switch(priority) {
            case 2:
                priorityChar = 'V';
                break;
            case 3:
                priorityChar = 'D';
                break;
            case 4:
                priorityChar = 'I';
                break;
            case 5:
                priorityChar = 'W';
                break;
            case 6:
                priorityChar = 'E';
                break;
            case 7:
                priorityChar = 'A';
                break;
            default:
                priorityChar = (char) priority;
        }

        return priorityChar;
    }

    private LogConfig() {
    }

    static {
        ignoredTags = CollectionsKt.listOf(new String[]{"CameraStatistics", "EglRenderer", "TimberLogger"});
    }
}
