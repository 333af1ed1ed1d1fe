/*
 * Gson adapter that reads a SemVer from a JSON string with SemVer.Companion.parse and writes it
 * back as its toString text; JSON null reads as a null SemVer.
 */
package cz.talsator.annie2.adapter;

import cz.talsator.annie2.types.SemVer;
import cz.talsator.annie2.types.SemVerParser;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedStringTypeAdapter extends TypeAdapter<SemVer> {
    @Override
    public SemVer read(JsonReader json) throws IOException {
        Intrinsics.checkNotNullParameter(json, "json");
        // Peeking first lets a NULL token be consumed with nextNull, because calling nextString on
        // a null token would throw.
        if (json.peek() == JsonToken.NULL) {
            json.nextNull();
            return null;
        } else {
            SemVerParser parser = SemVer.Companion;
            String text = json.nextString();
            Intrinsics.checkNotNullExpressionValue(text, "json.nextString()");
            return parser.parse(text);
        }
    }

    @Override
    public void write(JsonWriter json, SemVer value) throws IOException {
        Intrinsics.checkNotNullParameter(json, "json");
        if (value == null) {
            json.nullValue();
        } else {
            // Reading a written value back depends on parse accepting the text that toString
            // produces.
            json.value(value.toString());
        }
    }
}
