/*
 * Shows a full-screen dialog for editing a saved buyer, prefilled from the entity passed in, with
 * the name, ID, TIN and type shown read-only and the phone and three optional codes editable.
 * onCreateDialog inflates the binding, fills the fields and wires the submit button. On submit,
 * all errors are cleared, every validator runs, and only when all pass does editCallBack receive
 * an edited copy before the dialog closes. The binding exists from onCreateDialog until
 * onDestroyView.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogEditBuyerBinding
import ir.tordarex.tsp.utils.setShowProgress

class EditBuyersDialogFragment(
    val favoriteBuyerEntity: FavoriteBuyerEntity = FavoriteBuyerEntity(),
    val editCallBack: (favoriteBuyerEntity: FavoriteBuyerEntity) -> Unit = {}
): DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager, which keeps neither the buyer nor the callback: it
        // closes, and the user opens it again from the list.
        if (savedInstanceState != null) dismiss()
    }

    private var _binding: DialogEditBuyerBinding? = null
    // Throws if read before onCreateDialog or after onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        _binding = DialogEditBuyerBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(activity, R.style.TSP_Dialog_Large)
        val dialog = builder.create().apply {
            // Zero spacing lets the inflated layout fill the dialog edge to edge.
            setView(binding.root, 0, 0, 0, 0)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }

        // Closing here never calls editCallBack, so edits are discarded.
        binding.layoutTopbar.buttonCloseDialog.setOnClickListener { dialog.dismiss() }
        binding.layoutTopbar.textViewTitle.text = getString(R.string.edit_buyer)

        binding.textViewName.text = favoriteBuyerEntity.favName ?: ""
        binding.textViewTextViewNationalId.text = favoriteBuyerEntity.bid
        binding.textViewTextViewTinb.text = favoriteBuyerEntity.tinb ?: ""

        // get TobType based on buyer tob, falling back to PERSON
        val tobType = TobType.get(favoriteBuyerEntity.tob ?: 1)

        // A null tob is looked up as code 1, and the PERSON label is used only when TobType.get
        // returns null for that code.
        binding.textViewType.text = getString((tobType ?: TobType.PERSON).nameStringRes)
        // Null values are shown as empty text, and submit turns empty optional codes back into
        // null.
        binding.editTextBuyerPhone.setText(favoriteBuyerEntity.favPhone ?: "")
        binding.editTextBpc.setText(favoriteBuyerEntity.bpc ?: "")
        binding.editTextBbc.setText(favoriteBuyerEntity.bbc ?: "")
        binding.editTextBpn.setText(favoriteBuyerEntity.bpn ?: "")

        binding.buttonSubmitFavBuyer.setOnClickListener {
            // Each Triple holds a check that reads the field when the button is clicked, the
            // layout that shows the error, and its message.
            val validators = listOf(
                // Allow empty or exactly 10 characters
                Triple(
                    { binding.editTextBpc.text.isNullOrEmpty() || binding.editTextBpc.text?.length == 10 },
                    binding.editTextLayoutBpc,
                    getString(R.string.bpc_should_be_10_chars)
                ),

                // Allow empty or exactly 4 characters
                Triple(
                    { binding.editTextBbc.text.isNullOrEmpty() || binding.editTextBbc.text?.length == 4 },
                    binding.editTextLayoutBbc,
                    getString(R.string.bbc_should_be_4_chars)
                ),

                // Allow empty or exactly 9 characters
                Triple(
                    { binding.editTextBpn.text.isNullOrEmpty() || binding.editTextBpn.text?.length == 9 },
                    binding.editTextLayoutBpn,
                    getString(R.string.bpn_should_be_9_chars)
                ),

                // Always needs to start with "09" and have exactly 11 characters
                Triple(
                    {
                        // For example, "0912345678" has only 10 characters and fails, and an
                        // 11-character number starting with "08" fails too.
                        binding.editTextBuyerPhone.text?.length == 11 && binding.editTextBuyerPhone.text?.startsWith(
                            "09") == true
                    },
                    binding.editTextLayoutBuyerPhone,
                    getString(R.string.phone_number_should_be_11_digits)
                ),

                // Cannot be null or empty
                Triple(
                    { binding.editTextBuyerPhone.text.isNullOrEmpty().not() },
                    binding.editTextLayoutBuyerPhone,
                    getString(R.string.buyer_phone_cannot_be_empty)
                )
            )

            // Clearing in a separate pass is needed because both phone validators share one
            // layout, so clearing inside the checking loop could wipe an earlier phone error.
            validators.forEach { (_, inputLayout, _) ->
                inputLayout.error = null
                inputLayout.isErrorEnabled = false
            }

            var valid = true
            // No short-circuit: every failing field shows its error at once. For an empty phone,
            // both phone checks fail and the later "cannot be empty" message overwrites the length
            // message.
            validators.forEach { (validator, inputLayout, message) ->
                val isValid = validator()

                if (isValid.not()) {
                    inputLayout.error = message
                    valid = false
                }
            }

            if (valid) {
                binding.buttonSubmitFavBuyer.setShowProgress(true)
                
                // copy keeps name, bid, tinb and tob unchanged, and an empty bpc, bbc or bpn is
                // stored as null rather than "".
                editCallBack(
                    favoriteBuyerEntity.copy(
                        favPhone = binding.editTextBuyerPhone.text.toString(),
                        bpc = binding.editTextBpc.text.let { if (it.isNullOrEmpty()) null else it.toString() },
                        bbc = binding.editTextBbc.text.let { if (it.isNullOrEmpty()) null else it.toString() },
                        bpn = binding.editTextBpn.text.let { if (it.isNullOrEmpty()) null else it.toString() },

                        )
                )
                // Runs right after the callback returns, so anything the callback starts later
                // must not rely on this dialog.
                dismiss()
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views are gone, so the binding is released so they are not held.
        _binding = null
    }
}
