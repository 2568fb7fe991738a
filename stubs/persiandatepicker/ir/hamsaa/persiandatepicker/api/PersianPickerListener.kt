// Stand-in for the Persian date picker library's listener (JitPack only).
package ir.hamsaa.persiandatepicker.api

interface PersianPickerListener {
    fun onDateSelected(date: PersianPickerDate?)
    fun onDismissed()
}
