package cz.talsator.annie2.data;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.time4j.j0;
import net.time4j.s0;

/**
 * Writes the value as one JSON string and reads it back from one. JSON null maps to Java null in
 * both directions.
 */
public final class DurationTypeAdapter extends TypeAdapter<j0<s0>> {
    public static final DurationAdapters Companion = new DurationAdapters((DefaultConstructorMarker) null);

    @Override
    public j0<s0> read(JsonReader json) throws IOException {
        Intrinsics.checkNotNullParameter(json, "json");
        // nextNull must consume the null token, or the reader stays on it and the next read fails.
        if (json.peek() == JsonToken.NULL) {
            json.nextNull();
            return null;
        } else {
            // Any token other than a string or number makes nextString throw.
            return j0.G(json.nextString());
        }
    }

    @Override
    public void write(JsonWriter json, j0<s0> value) throws IOException {
        Intrinsics.checkNotNullParameter(json, "json");
        // Whether the field name is kept next to this null depends on the writer's serializeNulls
        // setting.
        if (value == null) {
            json.nullValue();
        } else {
            // This string must be one that read() accepts, so the two formats must be changed
            // together.
            json.value(value.P());
        }

    }
}
