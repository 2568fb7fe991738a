/*
 * Shows a modal prompt to retry a failed task. It inflates one layout and gives its root both to
 * the alert dialog and to the fragment as its view. It then wires the buttons to the constructor
 * callbacks. Each button runs its callback and then dismisses the dialog, and the cancel button is
 * shown only when a cancel callback is supplied.
 */
package ir.tordarex.tsp.ui.components.retrydialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogRetryTaskBinding

/**
 * The callbacks and the message arrive only through the constructor, so they exist only on the
 * instance the caller creates. The value retryCallback returns is ignored.
 */
class RetryTaskDialogFragment(
    private val retryCallback: () -> Any = {},
    private val cancelCallback: (() -> Unit)? = null,
    private val message: String? = null
) : DialogFragment() {

    private var _binding: DialogRetryTaskBinding? = null
    // Non-null access to _binding. It is valid from onCreateDialog until onDestroyView and throws
    // NullPointerException outside that span.
    private val binding get() = _binding!!

    companion object {
        @JvmField
        val TAG = "RETRY_TASK_DIALOG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager, which keeps neither the callbacks nor the message: it
        // closes, and the screen that showed it shows a new one if the task still fails.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity ?: throw IllegalStateException("Activity cannot be null")
        // The layout is inflated here because DialogFragment builds the dialog before it calls
        // onCreateView, which then returns this same root.
        _binding = DialogRetryTaskBinding.inflate(layoutInflater)
        val dialog =
            MaterialAlertDialogBuilder(
                activity,
                R.style.TSP_Dialog_CustomAlertDialogTheme
            ).create()
        dialog.setView(binding.root)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is skipped on restore, when onCreate has already asked to dismiss and there are no
        // callbacks to wire.
        if (savedInstanceState == null) {
            // A null or empty message leaves the layout's own text in place.
            if (message.isNullOrEmpty().not()) {
                binding.textViewMessage.text = message
            }
            if (cancelCallback != null) {
                binding.buttonCancelJob.visibility = View.VISIBLE
                binding.buttonCancelJob.setOnClickListener {
                    cancelCallback.invoke()
                    this.dismiss()
                }
            }
            binding.buttonRetryJob.setOnClickListener {
                retryCallback.invoke()
                this.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding, so reading binding after this throws.
        _binding = null
    }
}
