/*
 * Date or date-time form field that keeps its moment in pickedDateTime and shows it as a formatted
 * Persian calendar date. Tapping sets openDialogStateFlow, which opens a Jalali date picker hosted
 * in a ComposeView placed next to this field. A picked date updates pickedDateTime in place and,
 * unless dateOnly, chains to a time picker that does the same for the time. The value is epoch
 * milliseconds, or local whole days in date-only mode.
 */
package ir.tordarex.tsp.ui.generic.forminator.field

import android.content.Context
import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.gmail.hamedvakhide.compose_jalali_datepicker.JalaliDatePickerDialog
import com.google.android.material.textfield.TextInputEditText
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import ir.huri.jcal.JalaliCalendar
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.generic.compose.utils.ComposeStateUtils
import ir.tordarex.tsp.utils.findTextInputLayout
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.TimeZone
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class TimestampInputField(
    context: Context,
    private val childFragmentManager: FragmentManager,
    val dateOnly: Boolean = false,
) : TextInputEditText(
    ContextThemeWrapper(context, com.google.android.material.R.style.Widget_Material3_TextInputLayout_OutlinedBox)
), ForminatorFieldView {

    private val persianDateFormat = if (dateOnly) PersianDateFormat("Y/m/d") else PersianDateFormat("Y/m/d H:i")
    /**
     * Mutated in place by both pickers and read by the value getter, so it is the one place the
     * field's moment lives.
     */
    private var pickedDateTime = PersianDate()
    private val openDialogStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // With no input type there is no soft keyboard, so the text changes only through the
        // pickers or the value setter.
        inputType = InputType.TYPE_NULL
        setText(persianDateFormat.format(pickedDateTime))
        isClickable = true
        isFocusable = true
        // Consuming every touch event keeps the cursor and selection from engaging; only lifting
        // the finger opens the dialog.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                openDialogStateFlow.value = true
            }
            true
        }
        // In date-time mode the time picker follows, and the text is rewritten again once a time
        // is chosen.
        setupDatePicker(
            onDatePicked = {
                setText(persianDateFormat.format(pickedDateTime))
                if (!dateOnly) {
                    pickTime()
                }
            }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findTextInputLayout()?.apply {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    override var value: String
        get() {
            // Date-only values are stored as whole days since the epoch
            return if (dateOnly) {
                // Adding the zone offset before dividing counts days on the local calendar, and
                // floorDiv rounds times before the epoch down. For example, in a +3:30 zone,
                // 1,641,596,400,000 ms (23:00 UTC) becomes 1,641,609,000,000, which divides to day
                // 19000, the next local day.
                val time = pickedDateTime.time
                (time + TimeZone.getDefault().getOffset(time)).floorDiv(DAY_MILLIS).toString()
            } else {
                pickedDateTime.time.toString()
            }
        }

        set(value) {
            // Non-numeric input is ignored, leaving the current moment and text unchanged.
            val timeMillis = value.toLongOrNull() ?: return
            // Days map back to the start of that day in the device zone, so the getter reads the
            // same day back. For example, 19000 gives 1,641,600,000,000 ms less the zone offset.
            val adjustedMillis = if (dateOnly) timeMillis.times(DAY_MILLIS).let { it - TimeZone.getDefault().getOffset(it) } else timeMillis
            pickedDateTime = PersianDate(adjustedMillis)
            setText(persianDateFormat.format(pickedDateTime))
        }

    private fun setupDatePicker(onDatePicked: () -> Unit) {
        val composeView = ComposeView(context)
        composeView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        composeView.setContent {
            val today = JalaliCalendar()
            // The dialog's open state is bound to openDialogStateFlow, which the touch listener
            // sets to true.
            val openDialog = with(ComposeStateUtils) { openDialogStateFlow.toBoundMutableState() }
            // Seeded from pickedDateTime on the first composition only.
            val pickedDate = remember {
                mutableStateOf(
                    JalaliCalendar(
                        pickedDateTime.shYear,
                        pickedDateTime.shMonth,
                        pickedDateTime.shDay
                    )
                )
            }
            JalaliDatePickerDialog(
                openDialog,
                pickedDate.value,
                today.getDateByDiff(-15),
                today.getDateByDiff(1),
                {},
                {
                    // Only the Persian year, month and day change here. The time of day already in
                    // pickedDateTime is kept until the time picker sets it.
                    pickedDateTime.apply {
                        shYear = it.year
                        shMonth = it.month
                        shDay = it.day
                    }
                    pickedDate.value = JalaliCalendar(it.year, it.month, it.day)
                    onDatePicked()
                },
                fontFamily = ResourcesCompat.getFont(
                    context,
                    R.font.iranyekan
                )?.let {
                    // Falls back to the default font family when the font resource cannot be
                    // loaded.
                    FontFamily(it)
                } ?: FontFamily()
            )
        }
        // The ComposeView has to be in the view hierarchy to show its dialog, so it is placed in
        // this field's parent whenever the field attaches.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(parentView: View) {
                (parent as? ViewGroup)?.apply {
                    // Reattaching under the same parent returns early, so the view is not added
                    // twice. Otherwise it first leaves any earlier parent, since a view can have
                    // only one parent, and goes in right after this field.
                    if (composeView.parent === this) return
                    (composeView.parent as? ViewGroup)?.removeView(composeView)
                    addView(composeView, indexOfChild(parentView) + 1)
                }
            }
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    private fun pickTime() {
        val font = ResourcesCompat.getFont(context, R.font.iranyekan)
        // The callback writes the chosen hour, minute and second onto the already-picked date,
        // then rewrites the text. The dialog is shown through the fragment manager passed to the
        // constructor.
        val timePickerDialog = TimePickerDialog.newInstance(
            TimePickerDialog.Type.JALALI,
            { _, hour, minute, second ->
                pickedDateTime.apply {
                    this.hour = hour
                    this.minute = minute
                    this.second = second
                }
                setText(persianDateFormat.format(pickedDateTime))
            },
            false
        )
        timePickerDialog.setFont(font)
        timePickerDialog.setCancelText(R.string.cancel)
        timePickerDialog.setOkText(R.string.ok)
        timePickerDialog.show(childFragmentManager, "TIME_PICKER")
    }


    companion object {
        /**
         * 86,400,000 milliseconds per day.
         */
        private const val DAY_MILLIS = 1000L * 60 * 60 * 24
    }

}
