/*
 * Translates input types between JSON names and enum values for Gson, accepting "comp" and
 * "huge_parametric" as aliases. Writing always emits the canonical name, so "comp" reads as
 * COMPUTATIONAL and writes back as "computational". The nested TypeAdapter uses both lookups and
 * turns unrecognized names into DISABLED on read.
 */
package ir.tordarex.data.forminator.enum_

import android.util.Log
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

enum class InputType {
    INPUT,
    PARAMETRIC,
    COMPUTATIONAL,
    AUTO_FILL,
    LIST,
    DISABLED;

    companion object {
        /**
         * Matching is exact and case-sensitive; an unknown or null input is logged, since the null
         * branch only leaves the when, and gives null.
         */
        fun get(inputType: String?): InputType? {
            when (inputType) {
                "input" -> return INPUT
                "parametric" -> return PARAMETRIC
                "computational", "comp" -> return COMPUTATIONAL
                "auto_fill" -> return AUTO_FILL
                "list" -> return LIST
                "disabled", "huge_parametric" -> return DISABLED
                null -> {}
            }
            Log.e(
                "ENUM_ERROR " + this::class.java.name,
                "$inputType from ${this::class.java.name} has no enum value"
            )
            return null
        }

        fun get(inputType: InputType?): String? = when (inputType) {
            INPUT -> "input"
            PARAMETRIC -> "parametric"
            COMPUTATIONAL -> "computational"
            AUTO_FILL -> "auto_fill"
            LIST -> "list"
            DISABLED -> "disabled"
            null -> null
        }
    }

    class TypeAdapter : com.google.gson.TypeAdapter<InputType>() {
        override fun write(out: JsonWriter, value: InputType?) {
            // out.value returns the writer, so the let yields null only for a null value, which
            // writes a JSON null.
            if (get(value)?.let { out.value(it) } == null) {
                out.nullValue()
            }
        }

        override fun read(reader: JsonReader): InputType? {
            // Consuming the null token keeps the reader positioned for the next value.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }

            // An unknown string becomes DISABLED, as "huge_parametric" does, since the field's
            // inputType can't hold null.
            return get(reader.nextString()) ?: DISABLED
        }

    }
}
