package cz.talsator.annie2.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Nulls are handled in both directions: a NULL token reads as null, and a null value takes the nullValue
 * branch instead of value.
 */
public final class ValueObjectTypeAdapter extends TypeAdapter<DateTime> {
    @Override
    public DateTime read(JsonReader json) throws IOException {
        Intrinsics.checkNotNullParameter(json, "json");
        if (json.peek() == JsonToken.NULL) {
            json.nextNull();
            return null;
        } else {
            return new DateTime(json.nextLong());
        }
    }

    @Override
    public void write(JsonWriter json, DateTime value) throws IOException {
        Intrinsics.checkNotNullParameter(json, "json");
        if (value == null) {
            json.nullValue();
        } else {
            json.value(value.getMillis());
        }
    }
}
