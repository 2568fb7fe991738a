/*
 * Runs the buyer-type collection only while the lifecycle owner is at least STARTED. It relaunches
 * BuyerTobCollectLatest on each return to that state and cancels it on leaving. Each restart
 * collects the flow anew, so a flow that replays its current value applies it to the bid field
 * again.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import ir.tordarex.formvalidator.FormElement
import ir.tordarex.formvalidator.Rule
import ir.tordarex.intagrate.enums.TobType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class BuyerTobCollectAtStarted(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<TobType?>,
    private val fragment: AddBuyersDialogFragment,
    private val bidFormElement: FormElement,
    private val bidRules: Map<TobType, Rule>,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            block = BuyerTobCollectLatest(flow, fragment, bidFormElement, bidRules)
        )
    }
}
