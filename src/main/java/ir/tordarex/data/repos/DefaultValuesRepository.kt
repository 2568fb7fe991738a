/*
 * Builds a map of default field values from the stored user config and the local invoice counter,
 * and lets callers read one field from it. getDefaultValueByField rebuilds the whole map on every
 * call and then picks one key, so each lookup queries both local sources. Exceptions in either
 * method are returned as Result.Error rather than thrown.
 */
package ir.tordarex.data.repos

import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.DefaultValuesPoolDataSource
import ir.tordarex.data.Result
import ir.tordarex.data.then
import ir.tordarex.data.local.LocalInvoiceCounterDataSource
import ir.tordarex.data.local.LocalUserDataSource
import ir.tordarex.intagrate.enums.SetmType

import javax.inject.Inject

class DefaultValuesRepository @Inject constructor(
    private val localUserDataSource: LocalUserDataSource,
    private val localInvoiceCounterDataSource: LocalInvoiceCounterDataSource,
) : DefaultValuesPoolDataSource {

    /**
     * A key missing from the map and a key stored with a null value both give Success(null).
     */
    override suspend fun getDefaultValueByField(key: String): Result<String?> {
        return try {
            val defaults = getAllDefaultValues()
            // An error from building the map is passed on unchanged, not wrapped again.
            if (defaults.isError) return defaults as Result.Error
            Result.Success(defaults.getOrNull()?.get(key))

        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getAllDefaultValues(): Result<Map<String, String?>> {
        return try {
            val defaultsPool = mutableMapOf<String, String?>()
            val userConfigEither = localUserDataSource.getUserConfig()
            val invoiceCounterEither = localInvoiceCounterDataSource.getValue()

            // The map is built inside the then block on the invoice counter result. User-based
            // fields are read with getOrNull, so when that yields null those keys are stored with
            // null values instead of being left out.
            invoiceCounterEither.then {
                val configMeta = userConfigEither.getOrNull()?.configMeta

                defaultsPool["icid"] = it.toPlainString()
                defaultsPool["inty"] = userConfigEither.getOrNull()?.backendUserInty?.toString()
                defaultsPool["inp"] = userConfigEither.getOrNull()?.backendUserInp?.toString()
                defaultsPool["ft"] = configMeta?.userFt?.toString()
                defaultsPool["billid"] = configMeta?.userBillid
                defaultsPool["crn"] = configMeta?.userCrn

                // setm is always set to the cash code, whatever the stored config holds.
                defaultsPool["setm"] = SetmType.CASH.code.toString()
                Result.Success(defaultsPool)
            }

        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
