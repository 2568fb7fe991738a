package ir.tordarex.steppy.utils

import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.navOptions

/**
 * Navigate to destination specified with [resId] using animations defined in [navAnimBuilder]
 */
fun NavController.navigateWithAnimation(
    resId: Int,
    navAnimBuilder: AnimBuilder.() -> Unit
) {
    // Passes no arguments. navOptions carries only the animations built by navAnimBuilder.
    navigate(
        resId = resId,
        args = null,
        navOptions = navOptions {
            anim(navAnimBuilder)
        }
    )
}
