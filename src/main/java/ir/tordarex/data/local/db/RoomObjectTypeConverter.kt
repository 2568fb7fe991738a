/*
 * Stores a single T column as a JSON string with Gson; a null value is written as an empty string,
 * and an empty or null string reads back as null.
 */
package ir.tordarex.data.local.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

abstract class RoomObjectTypeConverter<T>(typeOfT: Type) {
    private val type: Type = typeOfT
    /**
     * serializeNulls writes null fields as explicit JSON nulls.
     */
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    /** From {@code String} to {@code T} */
    @TypeConverter
    fun fromString(value: String?): T? =
        if (value == null || value.isEmpty()) null else gson.fromJson(value, type)

    /** From {@code T} to {@code String} */
    @TypeConverter
    fun fromType(item: T?): String =
        if (item == null) "" else gson.toJson(item)
}
