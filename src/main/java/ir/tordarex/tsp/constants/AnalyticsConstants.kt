/*
 * Build facts held as constants; isPos is worked out once, when the object is first used.
 */
package ir.tordarex.tsp.constants

import ir.tordarex.constants.BuildConfig

/**
 * Build facts the app reports and branches on: its update platform and whether it runs on a POS
 * device.
 */
object AnalyticsConstants {
    const val PLATFORM = BuildConfig.PLATFORM

    val isPos = BuildConfig.FLAVOR_device == "pos"
}
