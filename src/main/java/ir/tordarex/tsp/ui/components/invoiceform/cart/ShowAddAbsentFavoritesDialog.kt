/*
 * Asks whether to add absent favorite stuffs, passing them to CartListPrependClickListener on yes
 * and using CartListDismissClickListener on no.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ir.tordarex.data.model.entity.FavoriteStuffWithMeta
import ir.tordarex.tsp.R

internal fun CartListFragment.showAddAbsentFavoritesDialog(list: List<Any>) {
    // Entries that are not FavoriteStuffWithMeta are dropped before the yes listener receives
    // them. requireContext throws if the fragment is detached.
    MaterialAlertDialogBuilder(
        requireContext(),
        R.style.TSP_Dialog_CustomAlertDialogTheme
    )
        .setMessage(R.string.do_you_want_to_add_absent_favorite_stuffs)
        .setPositiveButton(R.string.yes, CartListPrependClickListener(list.filterIsInstance<FavoriteStuffWithMeta>(), this))
        .setNegativeButton(R.string.no, CartListDismissClickListener)
        .show()
}
