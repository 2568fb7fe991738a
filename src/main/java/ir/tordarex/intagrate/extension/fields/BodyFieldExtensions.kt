/*
 * Exposes Body amounts as Doubles, each passed through positiveValueOrZero first, so arithmetic on
 * a line item works on plain numbers instead of the raw fields.
 */
package ir.tordarex.intagrate.extension.fields

import ir.tordarex.commons.utils.extensions.primitives.positiveValueOrZero
import ir.tordarex.intagrate.model.Body

object BodyFieldExtensions {
    val Body.amOrZero get() = am.positiveValueOrZero().toDouble()
    val Body.feeOrZero get() = fee.positiveValueOrZero().toDouble()
    val Body.disOrZero get() = dis.positiveValueOrZero().toDouble()
    val Body.prdisOrZero get() = prdis.positiveValueOrZero().toDouble()
    val Body.adisOrZero get() = adis.positiveValueOrZero().toDouble()
    val Body.vraOrZero get() = vra.positiveValueOrZero().toDouble()
    val Body.vamOrZero get() = vam.positiveValueOrZero().toDouble()
    val Body.tsstamOrZero get() = tsstam.positiveValueOrZero().toDouble()
}
