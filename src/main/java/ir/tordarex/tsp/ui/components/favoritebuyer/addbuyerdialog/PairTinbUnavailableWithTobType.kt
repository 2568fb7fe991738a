/*
 * Pairs the tinbUnavailable flag with a nullable TobType, with the flag first and the type second.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import ir.tordarex.intagrate.enums.TobType

internal fun pairTinbUnavailableWithTobType(tinbUnavailable: Boolean, tobType: TobType?) =
    tinbUnavailable to tobType
