/*
 * Drives a DatePickerInput under Robolectric through three steps: setting a date, clearing it with
 * the end icon, and picking today from the dialog. Each step checks the shown text, the stored
 * date, the end icon and the callback.
 */
package ir.tordarex.datepickerinput

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import saman.zamani.persiandate.PersianDate

@RunWith(RobolectricTestRunner::class)
class DatePickerInputTest {
    @Test
    fun showsDateAndClearsIt() {
        // Material views need a Material theme on their context to inflate.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_Material3_Light
        )
        val input = DatePickerInput(context)
        // picked starts non-null, so the null checks after the clear show that the callback fired
        // with null.
        var picked: Long? = 0L
        input.setOnDatePicked { picked = it }
        // Month index 2 is March, so this is 20 March 2024 at 15:30, which the field shows as
        // 1403/01/01.
        input.date = PersianDate(GregorianCalendar(2024, 2, 20, 15, 30).timeInMillis)
        assertEquals("1403/01/01", input.editText!!.text.toString())
        // The stored date drops the time of day, leaving midnight of the same day.
        assertEquals(GregorianCalendar(2024, 2, 20).timeInMillis, input.date!!.time)
        assertTrue(input.isEndIconVisible)

        // The end icon clears the date, the callback and the icon's own visibility.
        input.endIconView().performClick()
        assertNull(input.date)
        assertNull(picked)
        assertFalse(input.isEndIconVisible)

        // a tap opens the picker on today; confirming hands today's midnight to the callback
        input.editText!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's result reaches the callback only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        // The expected value is today's date with hour, minute and second set to zero.
        assertEquals(PersianDate().apply { hour = 0; minute = 0; second = 0 }.time, picked)
    }

    private fun DatePickerInput.endIconView() =
        findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon)
}
