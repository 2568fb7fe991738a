/*
 * Shows one good's summary row: it inflates item_invoice_summary_good into itself and, at
 * construction, copies the favSstt, refSstid, amount and prdis of the given FavoriteStuffEntity
 * into four text views.
 */
package ir.tordarex.tsp.ui.components.invoiceform.primaryinfo.summary

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.data.model.entity.FavoriteStuffEntity
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.formatRials

class InvoiceSummaryGoodItem @JvmOverloads constructor(
    context: Context,
    private val favoriteStuffEntity: FavoriteStuffEntity,
) :
    LinearLayout(context) {

    init {
        // Inflation must run before setData, because every findViewById there looks up a child
        // added by this call.
        inflate(context, R.layout.item_invoice_summary_good, this as ViewGroup)
        favoriteStuffEntity.setData()
    }

    private fun FavoriteStuffEntity.setData() {
        findViewById<TextView>(R.id.text_view_summary_good_item_sstt).text = this.favSstt
        findViewById<TextView>(R.id.text_view_summary_good_item_sstid).text = this.refSstid
        findViewById<TextView>(R.id.text_view_summary_good_item_am).text =
            this.refStuff?.amOrZero?.toPlainString()
        // Unlike the amount above, formatRials is still called when refStuff is null, with a null
        // receiver.
        findViewById<TextView>(R.id.text_view_summary_good_item_prdis).text =
            this.refStuff?.prdisOrZero?.toLong()
                .formatRials(context)
    }

}
