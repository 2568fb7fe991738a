/*
 * Applies a requirement pair to the form. The checkbox mirrors the unavailable flag, and only one
 * side of the form is required: either the Tinb field alone, or the bid and bpc fields together.
 * Each field gets both its visual required mark and its validator rule, so the two stay in step.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import ir.tordarex.formvalidator.FormElement
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.findTextInputLayout
import ir.tordarex.tsp.utils.markRequired

internal fun AddBuyersDialogFragment.onTinbRequirementChanged(
    requirement: Pair<Boolean, TobType?>,
    tinbFormElement: FormElement,
    bidFormElement: FormElement,
    bpcFormElement: FormElement,
    bidRequiredStrings: Map<TobType, String>,
) {
    val (isUnavailable, buyerType) = requirement

    binding.run {
        // Writes the checkbox only when its state differs from the emitted flag.
        if (isUnavailable != checkboxTinbUnavailable.isChecked) {
            checkboxTinbUnavailable.isChecked = isUnavailable
        }
    }

    if (isUnavailable) {
        tinbFormElement.inputEditText.findTextInputLayout()?.markRequired(false)
        tinbFormElement.makeOptional()

        bidFormElement.inputEditText.findTextInputLayout()?.markRequired()
        // A null buyer type, or one missing from the map, gives the rule an empty message.
        bidFormElement.makeRequired(bidRequiredStrings[buyerType] ?: "")

        bpcFormElement.inputEditText.findTextInputLayout()?.markRequired()
        bpcFormElement.makeRequired(getString(R.string.bpc_cannot_be_empty))
    } else {
        tinbFormElement.inputEditText.findTextInputLayout()?.markRequired()
        tinbFormElement.makeRequired(getString(R.string.tinb_cannot_be_empty))

        bidFormElement.inputEditText.findTextInputLayout()?.markRequired(false)
        bidFormElement.makeOptional()

        bpcFormElement.inputEditText.findTextInputLayout()?.markRequired(false)
        bpcFormElement.makeOptional()
    }
}
