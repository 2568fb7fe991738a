/*
 * Lets a Header call CheckerUtils.getAmMax, passing itself first and the given body second.
 */
package ir.tordarex.intagrate.extension.provider

import ir.tordarex.intagrate.model.Body
import ir.tordarex.intagrate.model.Header
import ir.tordarex.intagrate.utils.CheckerUtils

object HeaderProviderExtensions {
    fun Header.getAmMax(body: Body) = CheckerUtils.getAmMax(this, body)
}
