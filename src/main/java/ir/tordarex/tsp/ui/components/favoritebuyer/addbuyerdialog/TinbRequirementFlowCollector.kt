/*
 * Forwards each requirement pair from the flow, with the same form elements and message map, to
 * onTinbRequirementChanged.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import ir.tordarex.formvalidator.FormElement
import ir.tordarex.intagrate.enums.TobType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AddBuyersDialogFragment.collectTinbRequirementFlow(
    flow: Flow<Pair<Boolean, TobType?>>,
    tinbFormElement: FormElement,
    bidFormElement: FormElement,
    bpcFormElement: FormElement,
    bidRequiredStrings: Map<TobType, String>,
) {
    // If a newer pair arrives while an older one is still being handled, collectLatest cancels the
    // older handler first.
    flow.collectLatest { requirement ->
        onTinbRequirementChanged(
            requirement = requirement,
            tinbFormElement = tinbFormElement,
            bidFormElement = bidFormElement,
            bpcFormElement = bpcFormElement,
            bidRequiredStrings = bidRequiredStrings,
        )
    }
}
