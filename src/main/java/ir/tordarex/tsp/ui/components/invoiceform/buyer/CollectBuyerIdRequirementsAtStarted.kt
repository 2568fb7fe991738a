/*
 * Adjusts the buyer form's identity fields whenever the buyer type or the insured flag changes,
 * while the owner is STARTED. Each emission converts the forminator's buyerInfo stage and sets the
 * bid hint for the type. It then marks tinb, bid and bpc required or optional and refreshes the
 * validators. If buyerInfo or its stage is null, the emission is skipped.
 */
package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ir.tordarex.intagrate.enums.TobType
import ir.tordarex.tsp.domain.invoice.BuyerUseCase
import ir.tordarex.tsp.ui.generic.forminator.toNativeStage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectBuyerIdRequirementsAtStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Pair<TobType, Boolean>>,
    fragment: BuyerInfoFormDialogFragment
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each pair is destructured into the buyer type and the hasInsured flag. A field key
        // missing from the stage is skipped through the safe calls.
        flow.collectLatest { (type, hasInsured) ->
            fragment.forminator
                .buyerInfo
                ?.toNativeStage()
                ?.also { stage ->
                    // The description holds one hint per buyer type, separated by '/'
                    stage.fields["bid"]?.apply {
                        persianDescription
                            // Codes are treated as 1-based: with "a/b/c", code 2 selects "b". The
                            // description needs at least as many segments as the highest code.
                            .split("/")[type.code - 1]
                            .also {
                                // The hint is set only if the field has a text input layout.
                                findTextInputLayout()?.hint = it
                            }
                    }
                    // In this case tinb and the bid/bpc pair are mutually exclusive: hasInsured
                    // flips which side is required.
                    if (BuyerUseCase.isThereTinbDilemma(type)) {
                        // For example, hasInsured true makes tinb optional and bid and bpc
                        // required. False gives the reverse.
                        stage.fields["tinb"]?.markRequired(!hasInsured)
                        stage.fields["bid"]?.markRequired(hasInsured)
                        stage.fields["bpc"]?.markRequired(hasInsured)
                    } else {
                        // Outside the dilemma, bid and bpc are made optional whatever hasInsured
                        // is, and tinb gets markRequired with its default argument.
                        stage.fields["tinb"]?.markRequired()
                        stage.fields["bid"]?.markRequired(false)
                        stage.fields["bpc"]?.markRequired(false)
                    }
                    // Required flags changed above, so validators are refreshed to pick them up.
                    fragment.forminatorLayout.refreshValidatorFormFields(stage.fields)
                }
        }
    }
}
