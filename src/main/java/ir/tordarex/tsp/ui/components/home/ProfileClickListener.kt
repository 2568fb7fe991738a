/*
 * Opens the profile screen from home on any click, whichever view fired it.
 */
package ir.tordarex.tsp.ui.components.home

import android.view.View
import androidx.navigation.fragment.findNavController

internal class ProfileClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController()
            .navigate(HomeFragmentDirections.actionHomeFragmentToProfileFragment())
    }
}
