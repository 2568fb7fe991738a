/*
 * Gson-mapped user configuration record; every field is nullable and defaults to null, so JSON
 * keys that are absent leave their fields null.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class UserConfigDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("default_inty")
    val defaultInty: Int? = null,

    @SerializedName("default_inp")
    val defaultInp: Int? = null,

    @SerializedName("config_android_meta")
    val configMeta: ConfigMetaDto? = null
)
