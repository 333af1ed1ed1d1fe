package cz.talsator.annie2.data;

import com.google.gson.reflect.TypeToken;

import net.time4j.CalendarUnit;
import net.time4j.Duration;

/**
 * Captures the generic duration type so that it survives erasure at runtime.
 */
public final class DurationTypeToken extends TypeToken<Duration<CalendarUnit>> {

    /**
     * Only used to call getType(); the subclass keeps the type argument readable by reflection.
     */
    DurationTypeToken() {}

}
