/*
 * Describes a user account read by Gson from snake_case keys. Every field is nullable with a null
 * default, so the class gets a no-argument constructor and any key missing from the JSON stays
 * null.
 */
package ir.tordarex.data.model.dto

import com.google.gson.annotations.SerializedName

data class AccountDto(
    @SerializedName("national_id")
    val nationalId: String? = null,

    @SerializedName("is_admin")
    val isAdmin: Boolean? = null,

    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("father_name")
    val fatherName: String? = null,

    @SerializedName("selected_admin_role")
    val selectedAdminRole: String? = null,

    @SerializedName("birth_date")
    val birthDate: String? = null,

    @SerializedName("admin_roles")
    val adminRoles: List<String>? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("pk")
    val pk: Int? = null,

    @SerializedName("idp_sub")
    val idpSub: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null
)
