/*
 * Declares the contract for a step indicator that tracks the current step index and moves a
 * NavController forward or back through an ordered list of destinations, which
 * setupWithNavController must supply first.
 */
package ir.tordarex.steppy

import androidx.navigation.AnimBuilder
import androidx.navigation.NavController

interface SteppyInterface {
    fun getCurrentStep(): Int
    val steppyDestinations: List<SteppyDestination>?
    fun goToNextStep(animate: Boolean)
    fun goToPreviousStep(animate: Boolean)
    fun setupWithNavController(
        navController: NavController,
        steppyDestinations: List<SteppyDestination>,
        navAnimBuilder: AnimBuilder.() -> Unit = {
            enter = R.anim.anim_slide_right_enter
            exit = R.anim.anim_slide_right_exit
            popEnter = R.anim.anim_slide_left_enter
            popExit = R.anim.anim_slide_left_exit
        }
    )
}
