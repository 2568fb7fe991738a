/*
 * Wraps the generated login-to-home action id in an argument-free NavDirections, and the private
 * constructor leaves only the companion factory usable.
 */
package ir.tordarex.tsp.ui.components.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ir.tordarex.tsp.R

class LoginFragmentDirections private constructor() {
  public companion object {
    public fun actionLoginFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_homeFragment)
  }
}
