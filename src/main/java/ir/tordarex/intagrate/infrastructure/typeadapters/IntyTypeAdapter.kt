/*
 * Maps IntyType to its integer code when writing, and rebuilds it from the code through
 * IntyType.get when reading. Null stays null both ways.
 */
package ir.tordarex.intagrate.infrastructure.typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import ir.tordarex.intagrate.enums.IntyType
import java.io.IOException

class IntyTypeAdapter : TypeAdapter<IntyType>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: IntyType?) {
        if (value == null) out.nullValue()
        else out.value(value.code)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): IntyType? {
        // Consuming the null with nextNull keeps the reader positioned on the next value.
        return if (reader.peek().name == "NULL") {
            reader.nextNull()
            null
        } else {
            // nextInt accepts a number or a numeric string. Other tokens make it throw.
            IntyType.get(reader.nextInt())
        }
    }
}
