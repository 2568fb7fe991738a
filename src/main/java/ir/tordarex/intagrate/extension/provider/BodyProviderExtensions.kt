/*
 * Lets a Body call CheckerUtils.getAmMax with a header, passing itself as the body argument.
 */
package ir.tordarex.intagrate.extension.provider

import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Header
import ir.tordarex.intagrate.utils.CheckerUtils

object BodyProviderExtensions {
    fun Body.getAmMax(header: Header) = CheckerUtils.getAmMax(header, this)
}
