package ir.tordarex.tsp.ui.components.profile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogSelectTypePatternBinding
import ir.tordarex.tsp.ui.components.invoiceform.type.InvoiceTypeFragment
import ir.tordarex.tsp.utils.setShowProgress

/**
 * Hosts the invoice type and pattern picker. Its save button shows progress and hands the picked
 * type and pattern, this dialog and the button to [callback], which decides when to dismiss.
 */
class SelectTypePatternDialogFragment(
    private val callback: (inty: Int?, inp: Int?, dialog: DialogFragment?, button: MaterialButton) -> Unit = { _, _, _, _ -> },
) : DialogFragment() {

    private var _binding: DialogSelectTypePatternBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TSP_Dialog_Large)
        // Restored by the fragment manager, which does not keep the callback: it closes with the
        // type picker inside it, and the user opens it again from the settings.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogSelectTypePatternBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutTopbar.buttonCloseDialog.setOnClickListener { dismiss() }
        binding.layoutTopbar.textViewTitle.text = getString(R.string.taxpayer_default_type_pattern)
        childFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainerView.id,
                InvoiceTypeFragment(
                    goNextButtonCallback = { inty, inp, button ->
                        button.setShowProgress(true)
                        callback(inty, inp, this, button)
                    },
                    goNextButtonText = getString(R.string.save),
                    showDescription = false
                )
            )
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
