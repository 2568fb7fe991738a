package ir.tordarex.tsp.ui.generic.component

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Base class for implementing custom dialogs with view binding.
 * Ensures safe initialization and cleanup of binding references.
 *
 * @param inflateMethod Method for inflating the binding layout.
 * @param dialogStyleRes Optional style resource for the dialog appearance.
 * @param T The ViewBinding type for the dialog's layout.
 */
abstract class BaseDialogFragment<T : ViewBinding>(
    private val inflateMethod: (
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) -> T,
    private val dialogStyleRes: Int?,
) : DialogFragment() {

    // Binding reference, only valid while the view is active
    private var _binding: T? = null
    /**
     * Throws if read before onCreateDialog or after onDestroyView.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply custom style to the dialog if provided
        dialogStyleRes?.let { setStyle(STYLE_NORMAL, it) }
        // Restored by the fragment manager, which keeps none of the subclasses' constructor values
        // or callbacks: it closes, and the user opens it again from where it was opened.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This behaves like requireActivity(). The dialog cannot be built without the host
        // activity.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null") // Ensure access to the hosting activity

        // The same style is used here and in setStyle in onCreate.
        val dialog = dialogStyleRes?.let { styleRes ->
            // Create a dialog with a custom style
            MaterialAlertDialogBuilder(activity, styleRes)
        } ?: run {
            // Create a default dialog builder if no style resource is provided
            MaterialAlertDialogBuilder(activity)
        }

        // Initialize and set the dialog's content view using binding
        _binding = inflateMethod.invoke(layoutInflater, null, false)
        // Inflated with a null parent, so the root's layout params from XML are not applied.
        dialog.setView(binding.root)

        return dialog.create()
    }

    /**
     * Returns the view inflated in onCreateDialog, which DialogFragment calls before onCreateView
     * when it shows a dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    /**
     * After this, binding throws until onCreateDialog inflates a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the binding reference to avoid memory leaks
        _binding = null
    }
}
