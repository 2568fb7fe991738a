/*
 * Stores TobType in JSON as its integer code and restores it through TobType.get. Nulls map to
 * nulls in both directions.
 */
package ir.tordarex.intagrate.infrastructure.typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ir.tordarex.intagrate.enums.TobType
import java.io.IOException

class TobTypeAdapter : TypeAdapter<TobType>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: TobType?) {
        if (value == null) out.nullValue()
        else out.value(value.code)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): TobType? {
        // nextNull must run before returning null. Without it, the unread token would disrupt the
        // following value.
        return if (reader.peek().name == "NULL") {
            reader.nextNull()
            null
        } else {
            // Any non-null token must parse as an integer, otherwise nextInt throws.
            TobType.get(reader.nextInt())
        }
    }
}
