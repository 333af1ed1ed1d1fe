/*
 * Default lastMessageTime for Device; elapsedNow passes the wall-clock time in milliseconds to
 * DurationKt.c.
 */
package cz.talsator.annie2.device;

import kotlin.time.DurationKt;
import kotlin.time.TimeMark;

public final class SystemClockTimeSource extends TimeMark {
    SystemClockTimeSource() {
    }

    @Override
    public double elapsedNow() {
        return DurationKt.c(System.currentTimeMillis());
    }
}
