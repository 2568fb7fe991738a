/*
 * Parcelable inquiry result: taxpayer and fiscal details may each be null, while both server-error
 * strings are non-null.
 */
package ir.tordarex.data.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxPayerInquiryResponse(
        val taxpayer: InquiryTaxpayer?,
        val fiscalFullInformation: FiscalFullInformation?,
        val fiscalInformationServerError: String,
        val taxpayerServerError: String
) : Parcelable
