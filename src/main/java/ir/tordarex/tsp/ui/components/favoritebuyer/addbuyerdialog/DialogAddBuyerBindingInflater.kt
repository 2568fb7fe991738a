package ir.tordarex.tsp.ui.components.favoritebuyer.addbuyerdialog

import android.view.LayoutInflater
import android.view.ViewGroup

import ir.tordarex.tsp.databinding.DialogAddBuyerBinding

/**
 * Inflates the binding of the add-buyer dialog, in the shape of `DialogAddBuyerBinding::inflate`.
 */
internal object DialogAddBuyerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogAddBuyerBinding {
    /**
     * Passes all three arguments through unchanged, so attachToParent behaves exactly as in the
     * generated inflate.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAddBuyerBinding {
        return DialogAddBuyerBinding.inflate(inflater, parent, attachToParent)
    }
}
