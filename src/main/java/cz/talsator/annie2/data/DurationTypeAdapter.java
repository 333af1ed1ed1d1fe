/*
 * Gson adapter that reads and writes a Time4J calendar Duration as a period string, mapping JSON
 * null to null in both directions. DurationAdapters, held here as Companion, registers it on a
 * GsonBuilder under the parameterized Duration type.
 */
package cz.talsator.annie2.data;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.time4j.CalendarUnit;
import net.time4j.Duration;

public final class DurationTypeAdapter extends TypeAdapter<Duration<CalendarUnit>> {
    public static final DurationAdapters Companion = new DurationAdapters((DefaultConstructorMarker) null);

    @Override
    public Duration<CalendarUnit> read(JsonReader json) throws IOException {
        Intrinsics.checkNotNullParameter(json, "json");
        // A JSON null has to be consumed with nextNull, or the reader stays on that token and the
        // next read sees it.
        if (json.peek() == JsonToken.NULL) {
            json.nextNull();
            return null;
        } else {
            // Any token other than a string or number makes nextString throw; so does a text that is
            // no calendar period.
            try {
                return Duration.parseCalendarPeriod(json.nextString());
            } catch (ParseException e) {
                // Wrapping the ParseException lets a bad period pass through read's
                // IOException-only signature.
                throw new IOException(e);
            }
        }
    }

    @Override
    public void write(JsonWriter json, Duration<CalendarUnit> value) throws IOException {
        Intrinsics.checkNotNullParameter(json, "json");
        if (value == null) {
            json.nullValue();
        } else {
            // Writes the duration's toString text; reading that text back depends on
            // parseCalendarPeriod accepting it.
            json.value(value.toString());
        }

    }
}
