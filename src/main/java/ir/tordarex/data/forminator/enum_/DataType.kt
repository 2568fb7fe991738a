/*
 * Translates data types between lowercase JSON names and enum values for Gson. The string lookup
 * and the enum lookup are inverses, so a known name survives a round trip, e.g. "price" reads as
 * PRICE and writes back as "price". The nested TypeAdapter uses them in both directions and turns
 * unrecognized names into STRING on read.
 */
package ir.tordarex.data.forminator.enum_

import android.util.Log
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

enum class DataType {
    INT,
    DECIMAL,
    STRING,
    NUMERIC_STRING,
    TIMESTAMP,
    PRICE,
    CURRENCY,
    LIST;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Price" is logged and gives null; a null input
         * also reaches the log line, because its empty branch only leaves the when.
         */
        fun get(dataType: String?): DataType? {
            when (dataType) {
                "int" -> return INT
                "decimal" -> return DECIMAL
                "string" -> return STRING
                "numeric_string" -> return NUMERIC_STRING
                "timestamp" -> return TIMESTAMP
                "price" -> return PRICE
                "currency" -> return CURRENCY
                "list" -> return LIST
                null -> {}
            }
            Log.e(
                "ENUM_ERROR " + this::class.java.name,
                "$dataType from ${this::class.java.name} has no enum value"
            )
            return null
        }

        fun get(dataType: DataType?): String? = when (dataType) {
            INT -> "int"
            DECIMAL -> "decimal"
            STRING -> "string"
            NUMERIC_STRING -> "numeric_string"
            TIMESTAMP -> "timestamp"
            PRICE -> "price"
            CURRENCY -> "currency"
            LIST -> "list"
            null -> null
        }
    }

    class TypeAdapter : com.google.gson.TypeAdapter<DataType>() {
        override fun write(out: JsonWriter, value: DataType?) {
            // out.value returns the writer, so the let yields null only when value is null, and
            // then a JSON null is written.
            if (get(value)?.let { out.value(it) } == null) {
                out.nullValue()
            }
        }

        /**
         * The null token must be consumed with nextNull to advance the reader; Gson's nextString
         * also accepts a number, so 5 is read as "5" and becomes STRING.
         */
        override fun read(reader: JsonReader): DataType? {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }

            // An unknown string becomes STRING instead of failing the whole parse, since the
            // field's dataType can't hold null.
            return get(reader.nextString()) ?: STRING
        }

    }
}
