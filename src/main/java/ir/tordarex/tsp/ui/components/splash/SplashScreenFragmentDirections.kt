/*
 * Holds the navigation actions that leave the splash screen, one for home and one for login. Each
 * builds an ActionOnlyNavDirections that carries only its action id and no arguments, ready to
 * pass to a NavController.
 */
package ir.tordarex.tsp.ui.components.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.tordarex.tsp.R

class SplashScreenFragmentDirections private constructor() {
  companion object {
    public fun actionSplashScreenFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_homeFragment)

    public fun actionSplashScreenFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_loginFragment)
  }
}
