// Stand-in for the Jalali fork of the material date-time picker's time dialog (the fork is not on
// Maven Central): the platform TimePicker in a dialog; OK hands hour and minute (second 0) back.
// The font is not applied.
package com.wdullaer.materialdatetimepicker.time

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment

class TimePickerDialog : DialogFragment() {
    enum class Type { GREGORIAN, JALALI }

    fun interface OnTimeSetListener {
        fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int)
    }

    private var listener: OnTimeSetListener? = null
    private var is24HourMode = false
    private var okText = android.R.string.ok
    private var cancelText = android.R.string.cancel

    fun setFont(typeface: Typeface?) = Unit

    fun setOkText(textRes: Int) {
        okText = textRes
    }

    fun setCancelText(textRes: Int) {
        cancelText = textRes
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = TimePicker(requireContext()).apply { setIs24HourView(is24HourMode) }
        return AlertDialog.Builder(requireContext())
            .setView(picker)
            .setPositiveButton(okText) { _, _ -> listener?.onTimeSet(this, picker.hour, picker.minute, 0) }
            .setNegativeButton(cancelText, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Type, callback: OnTimeSetListener, is24HourMode: Boolean) =
            TimePickerDialog().apply {
                listener = callback
                this.is24HourMode = is24HourMode
            }
    }
}
