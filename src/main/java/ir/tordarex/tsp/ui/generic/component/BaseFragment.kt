package ir.tordarex.tsp.ui.generic.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.viewbinding.ViewBinding
import ir.tordarex.tsp.ui.components.activity.MainActivity
import kotlinx.coroutines.launch

/**
 * Base class for creating fragments with view binding and lifecycle awareness.
 * Manages the binding lifecycle and integrates activity startup logic.
 *
 * @param inflateMethod Method for inflating the fragment's binding layout.
 * @param T The ViewBinding type for the fragment's layout.
 */
abstract class BaseFragment<T : ViewBinding> constructor(
    private val inflateMethod: (
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ) -> T,
) : Fragment() {

    // Internal binding reference, valid only while the view is active
    private var _binding: T? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Initialize the binding and return the root view
        _binding = inflateMethod(inflater, container, false)
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs once per view creation. If the view is destroyed before the fragment reaches
        // STARTED, the scope is cancelled and the notification never fires.
        viewLifecycleOwner.lifecycleScope.launch {
            // This waits on the fragment's lifecycle, not viewLifecycleOwner's.
            lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                // Notify the activity that the fragment's view has started
                launch {
                    MainActivity.notifyViewStarted()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding reference to avoid memory leaks
        _binding = null
    }
}
