package cz.talsator.annie2.data;

import com.google.gson.reflect.TypeToken;

import net.time4j.j0;
import net.time4j.s0;

/**
 * Captures the generic duration type so that it survives erasure at runtime.
 */
public final class DurationTypeToken extends TypeToken<j0<s0>> {

    /**
     * Only used to call getType(); the subclass keeps the type argument readable by reflection.
     */
    DurationTypeToken() {}

}
