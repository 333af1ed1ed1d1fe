/*
 * Formats a millisecond count as a UTC clock string through a shared singleton, either as
 * hours:minutes:seconds or as hours:minutes. Each SimpleDateFormat is built once, on first use, by
 * its lazy delegate. formatTime picks one of them by the full flag, and formatTimeWithDefaults
 * fills in full when its mask asks for the default.
 */
package cz.talsator.annie2.auth;

import java.text.SimpleDateFormat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Timestamp formatter.
 */
public final class TimeFormatter {
    public static final TimeFormatter INSTANCE = new TimeFormatter();

    private static final Lazy fullTimeFormatter$delegate;

    private static final Lazy shortTimeFormatter$delegate;

    private final SimpleDateFormat getFullTimeFormatter() {
        return (SimpleDateFormat) fullTimeFormatter$delegate.getValue();
    }

    private final SimpleDateFormat getShortTimeFormatter() {
        return (SimpleDateFormat) shortTimeFormatter$delegate.getValue();
    }

    /**
     * Bit 2 of mask stands for the second parameter, full. When that bit is set, full becomes true
     * whatever was passed, so the default is the long form.
     */
    public static String formatTimeWithDefaults(TimeFormatter formatter, long timeInMillis, boolean full, int mask, Object marker) {
        if ((mask & 2) != 0) {
            full = true;
        }

        return formatter.formatTime(timeInMillis, full);
    }

    /**
     * Example: 3_723_000 ms is 1 h 2 min 3 s, which gives "01:02:03" when full and "01:02"
     * otherwise. Because HH only runs from 00 to 23, 90_000_000 ms (25 h) gives "01:00:00".
     */
    public final String formatTime(long timeInMillis, boolean full) {
        String formatted;
        if (full) {
            formatted = this.getFullTimeFormatter().format(timeInMillis);
            Intrinsics.checkNotNullExpressionValue(formatted, "fullTimeFormatter.format(timeInMillis)");
        } else {
            formatted = this.getShortTimeFormatter().format(timeInMillis);
            Intrinsics.checkNotNullExpressionValue(formatted, "shortTimeFormatter.format(timeInMillis)");
        }

        return formatted;
    }

    private TimeFormatter() {
    }

    static {
        fullTimeFormatter$delegate = LazyKt.lazy(() -> utcFormat("HH:mm:ss"));
        shortTimeFormatter$delegate = LazyKt.lazy(() -> utcFormat("HH:mm"));
    }

    /**
     * UTC, so that a span of milliseconds (a remaining or elapsed time) reads as hours and minutes.
     */
    private static SimpleDateFormat utcFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, java.util.Locale.ROOT);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format;
    }

}
