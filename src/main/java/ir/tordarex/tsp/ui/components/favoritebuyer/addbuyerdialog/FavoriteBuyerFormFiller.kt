/*
 * Copies one favorite-buyer entity into the dialog's inputs: the buyer type, shown by its
 * localized name, and seven text fields. Each input is written only when its current text differs
 * from the entity's value, so input that already matches is left untouched. A null value is
 * written as an empty string.
 */
package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import ir.tordarex.data.model.entity.FavoriteBuyerEntity
import ir.tordarex.intagrate.enums.TobType

internal class FavoriteBuyerFormFiller(
    private val fragment: AddBuyersDialogFragment,
): suspend (FavoriteBuyerEntity) -> Unit {
    override suspend fun invoke(entity: FavoriteBuyerEntity) {
        val parametricInputTob = with(fragment.binding) { parametricInputTob }

        // When TobType.get returns null, tobName is null. A String never equals null, so the check
        // below always passes and the type input is set to "", even when it is already empty.
        val tobName = TobType.get(entity.tob)?.let { tobType ->
            fragment.getString(tobType.nameStringRes)
        }
        if (parametricInputTob.getText().toString() != tobName) {
            parametricInputTob.setText(tobName.orEmpty())
        }

        with(fragment.binding.editTextBuyerName) {
            // The same holds for every field below: a null entity value never equals the text, so
            // that field is always rewritten with "".
            if (text.toString() != entity.favName){
                setText(entity.favName.orEmpty())
            }
        }

        with(fragment.binding.editTextTinb) {
            if (text.toString() != entity.tinb){
                setText(entity.tinb.orEmpty())
            }
        }

        with(fragment.binding.editTextBpc) {
            if (text.toString() != entity.bpc){
                setText(entity.bpc.orEmpty())
            }
        }

        with(fragment.binding.editTextBid) {
            if (text.toString() != entity.bid){
                setText(entity.bid.orEmpty())
            }
        }

        with(fragment.binding.editTextBbc) {
            if (text.toString() != entity.bbc){
                setText(entity.bbc.orEmpty())
            }
        }

        with(fragment.binding.editTextBpn) {
            if (text.toString() != entity.bpn){
                setText(entity.bpn.orEmpty())
            }
        }

        with(fragment.binding.editTextBuyerPhone) {
            if (text.toString() != entity.favPhone){
                setText(entity.favPhone.orEmpty())
            }
        }
    }
}
