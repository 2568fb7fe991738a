// Stand-in for the Persian date picker dialog library (JitPack only): a plain dialog with year,
// month and day wheels; the positive button hands the picked Jalali date to the listener.
package ir.hamsaa.persiandatepicker

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import saman.zamani.persiandate.PersianDate

class PersianDatePickerDialog(private val context: Context) {
    private var positiveText = context.getString(android.R.string.ok)
    private var todayText: String? = null
    private var todayVisible = false
    private var minYear = 1380
    private var maxYear = 1480
    private var initDate = System.currentTimeMillis()
    private var listener: PersianPickerListener? = null

    fun setPositiveButtonString(text: String) = apply { positiveText = text }
    fun setTodayButton(text: String) = apply { todayText = text }
    fun setTodayButtonVisible(visible: Boolean) = apply { todayVisible = visible }
    fun setMinYear(year: Int) = apply { minYear = year }
    fun setMaxYear(year: Int) = apply { maxYear = year }
    fun setInitDate(timeInMillis: Long) = apply { initDate = timeInMillis }
    fun setListener(listener: PersianPickerListener) = apply { this.listener = listener }

    fun show(): AlertDialog {
        val picked = PersianDate(initDate)
        val year = NumberPicker(context).apply { minValue = minYear; maxValue = maxYear }
        val month = NumberPicker(context).apply { minValue = 1; maxValue = 12 }
        val day = NumberPicker(context).apply { minValue = 1 }
        fun fitDays() {
            day.maxValue = if (month.value <= 6) 31 else if (month.value < 12 || PersianDate.isLeap(year.value)) 30 else 29
        }
        fun showDate(date: PersianDate) {
            year.value = date.shYear
            month.value = date.shMonth
            fitDays()
            day.value = date.shDay
        }
        showDate(picked)
        year.setOnValueChangedListener { _, _, _ -> fitDays() }
        month.setOnValueChangedListener { _, _, _ -> fitDays() }
        val wheels = LinearLayout(context).apply {
            gravity = Gravity.CENTER
            layoutDirection = LinearLayout.LAYOUT_DIRECTION_LTR
            addView(year)
            addView(month)
            addView(day)
        }
        var selected = false
        val builder = AlertDialog.Builder(context)
            .setView(wheels)
            .setPositiveButton(positiveText) { _, _ ->
                selected = true
                picked.apply { shYear = year.value; shMonth = month.value; shDay = day.value }
                listener?.onDateSelected(PersianPickerDate(picked.time))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { if (!selected) listener?.onDismissed() }
        if (todayVisible) builder.setNeutralButton(todayText, null)
        return builder.show().apply {
            // the today button moves the wheels to today and leaves the dialog open
            getButton(DialogInterface.BUTTON_NEUTRAL)?.setOnClickListener { showDate(PersianDate()) }
        }
    }
}
