/*
 * Builds a point-of-sale receipt as an Android view, turns views into printer-width bitmaps, and
 * sends print requests to a printer. generatePosReceiptView fills one inflated receipt layout from
 * an account and its invoices. loadBitmapFromView renders any view off-screen inside a white
 * container, raises its contrast and scales it to the target pixel width. printOnDevice routes a
 * PrintRequest to the internal or the ECSPOSPrinterService path by its printerServiceType and
 * reports the outcome with toasts, and isPrinterAvailable says whether either path can be used.
 * The functions keep no state between calls.
 */
package ir.tordarex.tsp.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.google.android.material.divider.MaterialDivider
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.commons.utils.extensions.primitives.formatWithCommas
import ir.tordarex.data.model.domain.AccountWithMeta
import ir.tordarex.data.model.domain.DetailedInvoice
import ir.tordarex.data.model.entity.UserConfigEntity
import ir.tordarex.intagrate.enums.PmtType
import ir.tordarex.printer.ECSPOSPrinterService
import ir.tordarex.printer.InternalPrinterService
import ir.tordarex.printer.PrintResult
import ir.tordarex.printer.PrinterServiceType
import ir.tordarex.printer.models.PrintRequest
import ir.tordarex.printer.models.PrintResponse
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ViewPosRecieptBinding
import ir.tordarex.tsp.databinding.ViewPosRecieptRowItemBinding
import java.util.Date
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class PrintUtils {
    companion object {

        /**
         * Converts a given View into a Bitmap, appropriately resized and optimized for thermal printing.
         *
         * @param view View to be converted into Bitmap
         * @param targetWidth Width intended for the resulting bitmap
         * @param targetUnit Unit for the width. Eg: PX or DP.
         * @param loadScreenSized Measure the view with the screen width instead of the target width.
         *
         * @return A non-null frame bitmap
         */
        @JvmStatic
        fun loadBitmapFromView(
            view: View,
            targetWidth: Float = 384f,
            targetUnit: Int = TypedValue.COMPLEX_UNIT_PX,
            loadScreenSized: Boolean = false,
        ): Bitmap {
            val context = view.context
            val displayMetrics = context.resources.displayMetrics
            // applyDimension turns targetWidth into whole pixels for the current screen: with the
            // default PX unit 384 stays 384, while 384 DP on a screen of density 2.0 gives 768.
            // This value is the final bitmap width in every case.
            val viewWidthPx = TypedValue.applyDimension(
                targetUnit,
                targetWidth,
                displayMetrics
            ).toInt()

            // A View can have only one parent, so adding it to the container below would throw
            // while it is still attached. The parent and index are saved so the view can be put
            // back where it was.
            val originalParent = view.parent as? ViewGroup
            val originalIndex = originalParent?.indexOfChild(view) ?: -1
            originalParent?.removeView(view)

            // The white background matters because a new ARGB_8888 bitmap starts fully
            // transparent; without it, empty areas would stay clear instead of white.
            val container = FrameLayout(context).apply {
                setBackgroundColor(Color.WHITE)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                addView(view)
            }

            // With loadScreenSized the layout is done at full screen width and shrunk to
            // viewWidthPx afterwards, which keeps on-screen proportions. Otherwise it is laid out
            // directly at printer width.
            val measureWidth = if (loadScreenSized) displayMetrics.widthPixels else viewWidthPx
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                measureWidth,
                View.MeasureSpec.EXACTLY
            )
            // An UNSPECIFIED height lets the container take its full content height, so a long
            // receipt is not cut at the screen height.
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )

            container.measure(widthMeasureSpec, heightMeasureSpec)
            container.layout(0, 0, container.measuredWidth, container.measuredHeight)

            // The bitmap takes the measured size. Bitmap.createBitmap rejects a zero width or
            // height, so a view that measures to zero height throws here.
            val originalBitmap = Bitmap.createBitmap(
                container.measuredWidth,
                container.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(originalBitmap)
            container.draw(canvas)

            // ==== Custom Image Processing ====

            // 1. Contrast and brightness adjustment
            val contrast = 1.2f
            val brightness = -51f

            // For each of R, G and B the new value is 1.2·c − 51, clamped to 0–255, and alpha is
            // kept. For example, 255 stays 255, 128 becomes about 103, and anything at or below
            // about 42 becomes 0. White paper areas stay white while greys get darker.
            val colorMatrix = ColorMatrix(
                floatArrayOf(
                    contrast, 0f, 0f, 0f, brightness,
                    0f, contrast, 0f, 0f, brightness,
                    0f, 0f, contrast, 0f, brightness,
                    0f, 0f, 0f, 1f, 0f
                )
            )

            val colorPaint = Paint().apply {
                colorFilter = ColorMatrixColorFilter(colorMatrix)
            }

            canvas.drawBitmap(originalBitmap, 0f, 0f, colorPaint)

            // 2. Resize image with (potentially) adjusted contrast
            val aspectRatio = originalBitmap.height.toFloat() / originalBitmap.width.toFloat()
            // Example: a screen-sized render of 1080×2000 with viewWidthPx 384 gives an aspect of
            // about 1.852 and a scaledHeight of 711 after truncation. Without loadScreenSized the
            // width already equals viewWidthPx, so the size does not change.
            val scaledHeight = (viewWidthPx * aspectRatio).toInt()

            // The true flag asks for filtered (smoothed) scaling when shrinking. If the requested
            // size equals the source size, createScaledBitmap may hand back the source bitmap
            // itself.
            val scaledBitmap = Bitmap.createScaledBitmap(
                originalBitmap,
                viewWidthPx,
                scaledHeight,
                true
            )

            // Clean up
            container.removeView(view)
            // Add View back to original parent.
            if (originalParent != null && originalIndex >= 0) {
                // Reinserting at the saved index keeps the sibling order. A view that had no
                // parent, such as the detached root returned by generatePosReceiptView, is simply
                // left detached.
                originalParent.addView(view, originalIndex)
            }

            return scaledBitmap
        }


        /**
         * Fills one receipt layout from the account and every invoice in the list, then returns
         * its root. Header fields are overwritten for each invoice, so they show the last one.
         * Payment rows, goods rows and buyer/seller rows are appended, so they add up across all
         * invoices.
         */
        fun generatePosReceiptView(
            account: AccountWithMeta, invoices: List<DetailedInvoice>, context: Context
        ): View {
            // Inflated without a parent, so the returned root is detached and can be handed
            // straight to loadBitmapFromView.
            val viewPosReceiptBinding =
                ViewPosRecieptBinding.inflate(LayoutInflater.from(context))
            invoices.forEach { invoice ->
                var invoiceType = ""
                // Only inty values 1, 2 and 3 map to a label. Any other value, or a null hei,
                // leaves the type text empty.
                when (invoice.hei?.inty) {
                    1 -> {
                        invoiceType = context.getString(R.string.type_one)
                    }

                    2 -> {
                        invoiceType = context.getString(R.string.type_two)
                    }

                    3 -> {
                        invoiceType = context.getString(R.string.type_three)
                    }
                }
                // Print header Info
                viewPosReceiptBinding.textViewNameTrade.text = account.getAvailableNameTrade(context)
                // This is a plain let rather than ?.let, so the block runs even when taxid is
                // null. In that case the tax id wrapper is hidden.
                invoice.hei?.taxid.let {
                    if (it != null) {
                        viewPosReceiptBinding.textViewInvoiceTaxId.text = it
                    } else viewPosReceiptBinding.layoutTaxIdWrap.visibility = View.GONE
                }
                // Both branches set the visibility, so a later invoice with an icid shows the
                // wrapper again after an earlier one hid it.
                invoice.hei?.icid.let {
                    if (it != null) {
                        viewPosReceiptBinding.layoutIcidWrap.visibility = View.VISIBLE
                        viewPosReceiptBinding.textViewInvoiceIcid.text = it
                    } else viewPosReceiptBinding.layoutIcidWrap.visibility = View.GONE
                }
                // toLong drops any fractional part before formatting, so a total of 1500.9 is
                // shown from 1500.
                viewPosReceiptBinding.textViewTotalBill.text =
                    invoice.hei?.tbill?.toLong().formatRials(context.resources)
                viewPosReceiptBinding.textViewTotalTaxPayed.text =
                    invoice.hei?.tvam?.toLong().formatRials(context.resources)
                viewPosReceiptBinding.textViewTotalDiscount.text =
                    invoice.hei?.tdis?.toLong().formatRials(context.resources)

                // Only items with amOrZero above zero are counted, so zero-quantity lines still
                // appear in the goods table but not in this count. A null bei makes the count
                // null, and toString on null gives the text "null".
                viewPosReceiptBinding.textViewGoodsCount.text =
                    invoice.bei?.count { it.amOrZero > 0 }.toString()
                // indatim is read as epoch milliseconds by Date and shown in the Persian calendar
                // with the given pattern. A missing value shows "-".
                viewPosReceiptBinding.textViewInvoiceCreatedAt.text = invoice.hei?.indatim?.let {
                    PersianDateFormat("H:i Y/m/d").format(
                        PersianDate(
                            Date(
                                it
                            )
                        )
                    )
                } ?: "-"
                viewPosReceiptBinding.textViewInvoiceType.text = invoiceType

                // Print Payment Info

                val paymentInfoList =
                    invoice.pei?.filter { it.pmt == PmtType.POS.code }
                // The payment card appears when there is a credit amount (insp > 0) or at least
                // one POS payment, in this or an earlier invoice. Other payment types never show it.
                viewPosReceiptBinding.cardLayoutPaymentInfoContainer.visibility =
                    if ((invoice.hei?.insp ?: 0.0) > 0 || (paymentInfoList != null && paymentInfoList.isNotEmpty()) || viewPosReceiptBinding.linearLayoutPaymentInfoContainer.children.count() > 0) View.VISIBLE else View.GONE
                // Credit rows are added before any POS rows, so the divider check below sees them
                // and puts a divider above the first POS payment.
                if ((invoice.hei?.insp ?: 0.0) > 0) {
                    ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                        textViewKey.text = context.getString(R.string.payment_amount)
                        textViewValue.text =
                            invoice.hei?.insp.formatRials(context)
                        viewPosReceiptBinding.linearLayoutPaymentInfoContainer.addView(root)
                    }
                    ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                        textViewKey.text = context.getString(R.string.payment_type)
                        textViewValue.text = context.getString(R.string.credit)
                        viewPosReceiptBinding.linearLayoutPaymentInfoContainer.addView(root)
                    }
                }
                // Each POS payment adds a divider, but only when the container already has rows,
                // so no divider appears at the very top. It then adds five key/value rows: amount,
                // type, time, terminal and card number.
                paymentInfoList?.forEach { item ->
                    if (viewPosReceiptBinding.linearLayoutPaymentInfoContainer.children.count() > 0) {
                        // The divider is full width, 2 px high and black.
                        MaterialDivider(context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, 2
                            )
                            dividerColor = Color.BLACK
                            viewPosReceiptBinding.linearLayoutPaymentInfoContainer.addView(this)
                        }
                    }
                    ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                        textViewKey.text = context.getString(R.string.payment_amount)
                        textViewValue.text = item.pv.formatRials(context)
                        viewPosReceiptBinding.linearLayoutPaymentInfoContainer.addView(root)
                    }
                    ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                        textViewKey.text = context.getString(R.string.payment_type)
                        // The value is null when pmt is null or PmtType.get finds no match; a
                        // TextView shows null text as empty.
                        textViewValue.text =
                            item.pmt?.let { PmtType.get(it)?.let { pmtType -> context.getString(pmtType.nameStringRes) } }
                        viewPosReceiptBinding.linearLayoutPaymentInfoContainer.addView(root)
                    }
                    ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                        textViewKey.text = context.getString(R.string.payment_time)
                        // The stored jalaliDate string is used first. pdt is converted only when
                        // jalaliDate is null, and "-" is shown when both are missing.
                        textViewValue.text = item.jalaliDate ?: item.pdt?.let {
                            PersianDate(
                                Date(
                                    it
                                )
                            ).toString()
                        } ?: "-"
                        viewPosReceiptBinding.linearLayoutPaymentInfoContainer.addView(root)
                    }
                    ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                        textViewKey.text = context.getString(R.string.terminal_number)
                        // When trn is null the value view is not set and keeps whatever text the
                        // row layout inflates with.
                        item.trn?.let { textViewValue.text = it.toString() }
                        viewPosReceiptBinding.linearLayoutPaymentInfoContainer.addView(root)
                    }
                    ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                        textViewKey.text = context.getString(R.string.pay_card_number)
                        item.incompleteCardNumber?.let {
                            textViewValue.text = it
                            // Forcing left-to-right keeps the digits and mask characters of the
                            // partial card number in their written order, even when the
                            // surrounding layout runs right to left.
                            textViewValue.textDirection = View.TEXT_DIRECTION_LTR
                        }
                        viewPosReceiptBinding.linearLayoutPaymentInfoContainer.addView(root)
                    }
                }
                invoice.bei?.let {
                    if (it.isEmpty()) return@let
                    for (i in it.indices) {
                        // Each goods item becomes one TableRow with four cells in this order:
                        // sstt, amOrZero, fee and tsstamOrZero.
                        val tableRow = TableRow(context)
                        tableRow.layoutParams = TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = 2
                        }
                        val textViewTitle = TextView(context)
                        // A width of 0 with a weight makes the row share its width by weight. The
                        // weights 3, 2, 4 and 4 total 13, so on a 384 px row, before margins, the
                        // title gets about 89 px, the quantity about 59 px, and fee and amount
                        // about 118 px each.
                        TableRow.LayoutParams(
                            0,
                            TableRow.LayoutParams.MATCH_PARENT,
                            3f
                        ).apply {
                            // maxLines together with END ellipsizing cuts long item names to three
                            // lines ending in an ellipsis.
                            textViewTitle.maxLines = 3
                            marginStart = 2
                            marginEnd = 2
                            textViewTitle.ellipsize = TextUtils.TruncateAt.END
                            textViewTitle.layoutParams = this
                        }
                        textViewTitle.also { tv ->
                            tv.gravity = Gravity.CENTER
                            tv.setPadding(2, 2, 2, 2)
                            tv.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                            tv.setBackgroundResource(R.color.white)
                            tv.setTextColor(ContextCompat.getColor(context, R.color.black))
                            // getDimension already returns pixels, so the size is set in PX units
                            // to avoid scaling it a second time.
                            tv.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                                    R.dimen.print_text_xs
                                )
                            )
                            tv.typeface = ResourcesCompat.getFont(context, R.font.iranyekan)
                            tv.text = it[i].sstt
                            tableRow.addView(tv)
                        }

                        val textViewQ = TextView(context)
                        TableRow.LayoutParams(
                            0,
                            TableRow.LayoutParams.MATCH_PARENT,
                            2f
                        ).apply {
                            textViewQ.layoutParams = this
                        }
                        textViewQ.also { tv ->
                            tv.gravity = Gravity.CENTER
                            tv.setPadding(2, 2, 2, 2)
                            tv.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                            tv.setBackgroundResource(R.color.white)
                            tv.setTextColor(ContextCompat.getColor(context, R.color.black))
                            tv.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                                    R.dimen.print_text_m
                                )
                            )
                            tv.typeface = ResourcesCompat.getFont(context, R.font.iranyekan)
                            tv.text = it[i].amOrZero.toPlainString()
                            tableRow.addView(tv)
                        }

                        val textViewValue = TextView(context)
                        TableRow.LayoutParams(
                            0,
                            TableRow.LayoutParams.MATCH_PARENT,
                            4f
                        ).apply {
                            marginStart = 2
                            marginEnd = 2
                            textViewValue.layoutParams = this
                        }
                        textViewValue.also { tv ->
                            tv.gravity = Gravity.CENTER
                            tv.setPadding(2, 2, 2, 2)
                            tv.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                            tv.setBackgroundResource(R.color.white)
                            tv.setTextColor(ContextCompat.getColor(context, R.color.black))
                            tv.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                                    R.dimen.print_text_m
                                )
                            )
                            tv.typeface = ResourcesCompat.getFont(context, R.font.iranyekan)
                            // A null fee is shown as "-".
                            tv.text = it[i].fee?.formatWithCommas() ?: "-"
                            tableRow.addView(tv)
                        }

                        val textViewAmount = TextView(context)
                        TableRow.LayoutParams(
                            0,
                            TableRow.LayoutParams.MATCH_PARENT,
                            4f
                        ).apply {
                            textViewAmount.layoutParams = this
                        }
                        textViewAmount.also { tv ->
                            tv.gravity = Gravity.CENTER
                            tv.setPadding(2, 2, 2, 2)
                            tv.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                            tv.setBackgroundResource(R.color.white)
                            tv.setTextColor(ContextCompat.getColor(context, R.color.black))
                            tv.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(
                                    R.dimen.print_text_m
                                )
                            )
                            tv.typeface = ResourcesCompat.getFont(context, R.font.iranyekan)
                            tv.text = it[i].tsstamOrZero.formatWithCommas() ?: "-"
                            tableRow.addView(tv)
                        }
                        // All rows go into the same table, so several invoices extend one shared
                        // goods list.
                        viewPosReceiptBinding.tableLayoutStuffList.addView(tableRow)
                    }
                }
                // tins controls the whole buyer/seller card. tinb, bid and bpc are checked only
                // inside this block, so none of them is shown when tins is empty, even if they
                // have values.
                if (invoice.hei?.tins.isNullOrEmpty().not()) {
                    viewPosReceiptBinding.cardLayoutBuyerAndSellerDetails.visibility = View.VISIBLE
                    ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                        textViewKey.text = context.getString(R.string.tins)
                        textViewValue.text = invoice.hei?.tins
                        viewPosReceiptBinding.linearLayoutBuyerAndSellerDetails.addView(root)
                        // Also add TINB if exists
                    }
                    if (invoice.hei?.tinb.isNullOrEmpty().not()) {
                        ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                            textViewKey.text = context.getString(R.string.tinb)
                            textViewValue.text = invoice.hei?.tinb
                            viewPosReceiptBinding.linearLayoutBuyerAndSellerDetails.addView(root)
                        }
                    }
                    if (invoice.hei?.bid.isNullOrEmpty().not()) {
                        ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                            textViewKey.text = context.getString(R.string.bid)
                            textViewValue.text = invoice.hei?.bid
                            viewPosReceiptBinding.linearLayoutBuyerAndSellerDetails.addView(root)
                        }
                    }
                    if (invoice.hei?.bpc.isNullOrEmpty().not()) {
                        ViewPosRecieptRowItemBinding.inflate(LayoutInflater.from(context)).apply {
                            // The label for the bpc value comes from R.string.pbc.
                            textViewKey.text = context.getString(R.string.pbc)
                            textViewValue.text = invoice.hei?.bpc
                            viewPosReceiptBinding.linearLayoutBuyerAndSellerDetails.addView(root)
                        }
                    }
                }
            }

            return viewPosReceiptBinding.root
        }

        /**
         * Chooses the printer path from request.printerServiceType. The user hears about the
         * outcome only through toasts raised in each service's callback.
         */
        fun printOnDevice(context: Context, request: PrintRequest) {
            when (request.printerServiceType) {
                PrinterServiceType.INTERNAL -> {
                    // On the internal path only failure is reported. A null response also counts
                    // as failure, because null?.result is never SUCCESS.
                    InternalPrinterService.getInstance().startPrint(
                        context, request
                    ) { print: PrintResponse? ->
                        if (print?.result != PrintResult.SUCCESS) {
                            Toast.makeText(
                                context, R.string.printer_is_not_available, Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }

                PrinterServiceType.EXTERNAL -> {
                    // On the external path both outcomes show a toast. A null result goes to the
                    // print_failed branch.
                    ECSPOSPrinterService.getInstance().startPrint(request) { result ->
                        if (result?.result == PrintResult.SUCCESS) Toast.makeText(
                            context, R.string.print_succeed, Toast.LENGTH_LONG
                        ).show()
                        else Toast.makeText(
                            context, R.string.print_failed, Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }

        /**
         * True when the internal service returns any non-null providers value, or when the config
         * sets printFromExternal to exactly true. A null config or configMeta leaves only the
         * internal check.
         */
        fun isPrinterAvailable(config: UserConfigEntity?) =
            InternalPrinterService.getInstance().getAvailablePrinterProviders() != null || config?.configMeta?.printFromExternal == true

    }
}
