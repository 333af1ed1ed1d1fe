package cz.talsator.annie2.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import cz.talsator.annie2.types.SubjectId

/**
 * Reads and writes a SubjectId as its UUID string. A null passes through as null in both directions.
 */
class SubjectIdTypeAdapter : TypeAdapter<SubjectId?>() {
    override fun read(json: JsonReader): SubjectId? = if (json.peek() == JsonToken.NULL) {
        json.nextNull()
        null
    } else {
        SubjectId(json.nextString())
    }

    override fun write(json: JsonWriter, value: SubjectId?) {
        if (value == null) json.nullValue() else json.value(value.uuid.toString())
    }
}
