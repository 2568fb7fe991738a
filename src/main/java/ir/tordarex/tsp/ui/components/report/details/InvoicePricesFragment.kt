/*
 * Shows an invoice's item lines and totals. The invoice comes in through the secondary
 * constructor. onViewCreated lists the bei entries through BeiListAdapter, or shows a
 * retrieve-error text when bei is null, then writes four hei amounts as rial text.
 */
package ir.tordarex.tsp.ui.components.report.details

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.intagrate.enums.InpType
import ir.tordarex.tsp.databinding.FragmentInvoiceDialogPricesBinding
import ir.tordarex.tsp.utils.formatRials

@AndroidEntryPoint
class InvoicePricesFragment() : Hilt_InvoicePricesFragment<FragmentInvoiceDialogPricesBinding>(
    FragmentInvoiceDialogPricesBinding::inflate
) {
    // A page restored by the fragment manager has no invoice; it goes with its sheet, which
    // closes.
    private lateinit var detailedInvoice: DetailedInvoice

    constructor(detailedInvoice: DetailedInvoice) : this() {
        this.detailedInvoice = detailedInvoice
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty but non-null bei still gets an adapter with an empty list, not the error text.
        detailedInvoice.bei.let {
            if (it == null) {
                binding.textViewStuffRetrieveError.isVisible = true
            } else {
                // The adapter is told the invoice is gold only when InpType.get maps the hei inp
                // to PATTERN_3_JEWELLERY.
                BeiListAdapter(
                    isGoldInvoice = InpType.get(detailedInvoice.hei?.inp) == InpType.PATTERN_3_JEWELLERY
                ).also { beiAdapter ->
                    binding.recyclerBeiList.adapter = beiAdapter
                    binding.recyclerBeiList.layoutManager =
                        LinearLayoutManager(context)
                    beiAdapter.submitList(it.map { beiItem ->
                        BeiListAdapter.BeiReportItem(
                            beiItem
                        )
                    })
                }
            }
        }

        // show amounts
        binding.textViewTprdis.text = detailedInvoice.hei?.tprdis?.toLong().formatRials(resources)
        // In these amount lines a missing hei or amount gives null, which goes straight into
        // formatRials, so its null handling decides the text shown.
        binding.textViewTdis.text = detailedInvoice.hei?.tdis?.toLong().formatRials(resources)
        binding.textViewTvam.text = detailedInvoice.hei?.tvam?.toLong().formatRials(resources)
        binding.textViewTbill.text = detailedInvoice.hei?.tbill?.toLong().formatRials(resources)
    }

}
