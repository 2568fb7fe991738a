/*
 * Shows the printer settings of the view model's current user config in a form, and on save checks
 * ip and port, passes all five values to the view model's updatePrinterConfiguration and closes.
 * The view model must come through the one-argument constructor, because onViewCreated and the
 * save handler both read it.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogPrintConfigurationBinding

/**
 * Edits the printer settings of the user config: ip, port, paper width, dpi and printing
 * everything through the external app. Ip and port are required.
 */
class PrinterConfigurationDialog() : DialogFragment() {
    /**
     * Set only by the constructor below; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SettingsViewModel

    constructor(viewModel: SettingsViewModel) : this() {
        this.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager, which does not keep the view model: it closes, and
        // the user opens it again from the settings.
        if (savedInstanceState != null) dismiss()
    }

    private var _binding: DialogPrintConfigurationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPrintConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no config or no meta in the flow, every field stays empty; a null port, width or
        // dpi leaves just its own field empty.
        viewModel.userConfigEntityStateFlow.value?.configMeta?.let { meta ->
            binding.editTextIp.setText(meta.printerIpAddr)
            binding.editTextPort.setText(meta.printerPort?.toString())
            binding.editTextPrinterWidthMm.setText(meta.printerWidthMM?.toString())
            binding.editTextPrinterDpi.setText(meta.printerDpi?.toString())
            binding.checkboxPrintAllByExternal.isChecked = meta.printFromExternal == true
        }
        binding.buttonSave.setOnClickListener {
            val ip = binding.editTextIp.text.toString().trim()
            // Blank or non-numeric text, such as "80a", becomes null and shows the port error.
            val port = binding.editTextPort.text.toString().trim().toIntOrNull()
            binding.editTextLayoutIp.error = if (ip.isEmpty()) getString(R.string.error_empty_ip) else null
            binding.editTextLayoutPort.error = if (port == null) getString(R.string.error_empty_port) else null
            // Both errors are set before this check, so the user sees each missing field at once,
            // and a later valid click clears them.
            if (ip.isEmpty() || port == null) return@setOnClickListener
            // Width and dpi are optional and not trimmed: "58.5" is sent as 58.5f, while "abc" or
            // a blank field is sent as null.
            viewModel.updatePrinterConfiguration(
                ip,
                port,
                binding.editTextPrinterWidthMm.text.toString().toFloatOrNull(),
                binding.editTextPrinterDpi.text.toString().toIntOrNull(),
                binding.checkboxPrintAllByExternal.isChecked
            )
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
