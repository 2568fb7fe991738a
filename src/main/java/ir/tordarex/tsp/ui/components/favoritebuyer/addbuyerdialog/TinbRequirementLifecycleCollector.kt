/*
 * Runs the requirement collection only while owner is at least STARTED, passing every argument
 * through unchanged. Each return to STARTED starts a fresh collection of the flow.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.formvalidator.FormElement
import ir.tordarex.intagrate.enums.TobType
import kotlinx.coroutines.flow.Flow

internal suspend fun AddBuyersDialogFragment.collectTinbRequirementAtStarted(
    owner: LifecycleOwner,
    flow: Flow<Pair<Boolean, TobType?>>,
    tinbFormElement: FormElement,
    bidFormElement: FormElement,
    bpcFormElement: FormElement,
    bidRequiredStrings: Map<TobType, String>,
) {
    // Suspends until owner's lifecycle is destroyed, so the caller should launch it in its own
    // coroutine.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectTinbRequirementFlow(
            flow = flow,
            tinbFormElement = tinbFormElement,
            bidFormElement = bidFormElement,
            bpcFormElement = bpcFormElement,
            bidRequiredStrings = bidRequiredStrings,
        )
    }
}
