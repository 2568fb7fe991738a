/*
 * Feeds each buyer type from the flow into BidFieldUpdater, which updates the bid field, its rules
 * and the view model. collectLatest cancels an update still suspended when a newer type arrives,
 * so the newest type wins.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import ir.tordarex.formvalidator.FormElement
import ir.tordarex.formvalidator.Rule
import ir.tordarex.intagrate.enums.TobType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class BuyerTobCollectLatest(
    private val flow: Flow<TobType?>,
    private val fragment: AddBuyersDialogFragment,
    private val bidFormElement: FormElement,
    private val bidRules: Map<TobType, Rule>,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest(
            BidFieldUpdater(fragment, bidFormElement, bidRules)
        )
    }
}
