/*
 * Turns InsType into its integer code on output and back through InsType.get on input. Null passes
 * through unchanged in both directions.
 */
package ir.tordarex.intagrate.infrastructure.typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ir.tordarex.intagrate.enums.InsType
import java.io.IOException

class InsTypeAdapter : TypeAdapter<InsType>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: InsType?) {
        if (value == null) out.nullValue()
        else out.value(value.code)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): InsType? {
        // Compares the peeked token kind by name. The null has to be consumed before returning, so
        // the reader advances.
        return if (reader.peek().name == "NULL") {
            reader.nextNull()
            null
        } else {
            // A non-integer token here makes nextInt throw instead of yielding a value.
            InsType.get(reader.nextInt())
        }
    }
}
