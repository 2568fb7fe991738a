/*
 * Shows the splash flow's offer to update the app. Once the view exists, it reads the update
 * message, the download changelog and the force flag from UpdateManager inside a coroutine. It
 * fills or hides the text views and then wires the buttons. Declining can store a don't-show-again
 * choice in AppPreference and then runs continueCallback, while accepting starts the download and
 * install. The services and the callback come only through the secondary constructor, and the
 * binding lives from onCreateDialog to onDestroyView.
 */
package ir.tordarex.tsp.ui.components.splash

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.remote.update.UpdateManager
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogUpdateAvailableBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UpdateAvailableDialog() : Hilt_UpdateAvailableDialog() {
    private lateinit var updateManager: UpdateManager
    private lateinit var appPreference: AppPreference
    private lateinit var continueCallback: () -> Unit

    /**
     * Callers create the dialog through this constructor, which sets all three lateinit fields.
     */
    constructor(updateManager: UpdateManager, appPreference: AppPreference, continueCallback: () -> Unit) : this() {
        this.updateManager = updateManager
        this.appPreference = appPreference
        this.continueCallback = continueCallback
    }

    private var _binding: DialogUpdateAvailableBinding? = null
    private val binding get() = _binding!!

    companion object {
        @JvmField
        val TAG = "BUYER_INFO_DIALOG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager, which keeps neither the services nor the callback: it
        // closes, and the splash routine, which runs again on start, shows it again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity ?: throw IllegalStateException("Activity cannot be null")
        // The layout is inflated before onCreateView, which returns this same root as the
        // fragment's view.
        _binding = DialogUpdateAvailableBinding.inflate(layoutInflater)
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
        // This runs only on a fresh creation. A restored instance has no services, and reading
        // updateManager there would throw.
        if (savedInstanceState == null) {
            binding.apply {
                // The listeners are set only after the reads below complete, so the buttons do
                // nothing until then.
                lifecycleScope.launch {
                    val updateMessage = updateManager.getUpdate()?.updateMessage
                    // Each text block is filled when its value is non-null and hidden otherwise.
                    // For example, if getUpdate() returns null, both the title and the description
                    // become GONE, while the changelog still depends on getDownload().
                    updateMessage?.title?.let {
                        setHtmlToTextView(binding.textViewTitle, it)
                    } ?: run {
                        binding.textViewTitle.visibility = View.GONE
                    }
                    updateMessage?.description?.let {
                        setHtmlToTextView(binding.textViewDescription, it)
                    } ?: run {
                        binding.textViewDescription.visibility = View.GONE
                    }
                    updateManager.getDownload()?.changelog?.let {
                        setHtmlToTextView(binding.textViewChangelog, it)
                    } ?: run {
                        textViewChangelog.visibility = View.GONE
                    }
                    // A forced update removes the way to decline: the decline button and the
                    // checkbox are hidden, and the dialog ignores back presses and touches outside
                    // it.
                    if (updateManager.isForceUpdate()) {
                        buttonNoThanks.visibility = View.GONE
                        checkboxDontShowAgain.visibility = View.GONE
                        this@UpdateAvailableDialog.setCancelable(false)
                    } else {
                        buttonNoThanks.visibility = View.VISIBLE
                        checkboxDontShowAgain.visibility = View.VISIBLE
                    }
                    buttonNoThanks.setOnClickListener {
                        // The checkbox counts only when declining, and then it turns further
                        // update suggestions off.
                        if (checkboxDontShowAgain.isChecked) {
                            appPreference.suggestUpdate(false)
                        }
                        // continueCallback runs in a new coroutine on the fragment's
                        // lifecycleScope, which is launched before the dismiss call.
                        lifecycleScope.launch {
                            continueCallback()
                        }
                        this@UpdateAvailableDialog.dismiss()
                    }
                    buttonExecuteUpdate.setOnClickListener {
                        // Starts the update with the host activity, tells the user with a long
                        // toast, and closes without calling continueCallback.
                        updateManager.executeUpdateAndInstall(requireActivity())
                        Toast.makeText(requireContext(), getString(R.string.updating), Toast.LENGTH_LONG)
                            .show()
                        this@UpdateAvailableDialog.dismiss()

                    }
                }
            }
        }
    }

    fun setHtmlToTextView(
        textView: TextView,
        htmlString: String
    ) {
        // API 24 and above need an explicit mode, and FROM_HTML_MODE_LEGACY keeps the parsing of
        // the older single-argument call used below that level.
        val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(htmlString)
        }
        // Makes the view visible in case an earlier pass had hidden it.
        textView.visibility = View.VISIBLE
        textView.text = spanned
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding, so binding must not be read after this.
        _binding = null
    }
}
