/*
 * Shows a read-only text field that opens a Persian date picker dialog when tapped, then displays
 * the chosen day as year/month/day. Dates are floored to midnight both in the date setter and when
 * the dialog returns a value. If a callback was set, a picked timestamp goes only to that callback
 * and the field stays unchanged. Otherwise the view sets its own date. The red clear icon resets
 * the date to null and also passes null to the callback.
 */
package ir.tordarex.datepickerinput

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog
import ir.hamsaa.persiandatepicker.api.PersianPickerDate
import ir.hamsaa.persiandatepicker.api.PersianPickerListener
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class DatePickerInput : TextInputLayout {

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    /**
     * Assigned in initView, which every constructor calls. The date setter uses it, so it must
     * exist before date is set.
     */
    private lateinit var textInputEditText: TextInputEditText

    /**
     * Computed once when the view is built. If the view outlives that day, the dialog still opens
     * on the earlier date when no date is set.
     */
    private val todayDate = PersianDate().apply {
        setHour(0)
        setMinute(0)
        setSecond(0)
    }

    /**
     * When this is null, a picked date is written straight into the date property.
     */
    private var onDatePicked: ((Long?) -> Unit)? = null

    fun setOnDatePicked(callback: (Long?) -> Unit) {
        onDatePicked = callback
    }

    private val dateFormatter = PersianDateFormat("Y/m/d")

    // The stored date is floored to midnight; null clears the field
    var date: PersianDate? = null
        set(value) {

            // Changes the passed instance itself, so the caller's object is also set to midnight.
            value?.let {
                it.setHour(0)
                it.setMinute(0)
                it.setSecond(0)
            }

            field = value

            value?.let {
                // A set date is end-aligned and shows the clear icon. An empty field centers its
                // hint and hides the icon.
                textInputEditText.textAlignment = TEXT_ALIGNMENT_VIEW_END
                textInputEditText.setText(dateFormatter.format(it))
                setEndIconVisible(true)
            } ?: run {
                textInputEditText.textAlignment = TEXT_ALIGNMENT_CENTER
                textInputEditText.setText("")
                setEndIconVisible(false)
            }

        }

    private fun initView(attrs: AttributeSet?) {

        attrs?.also {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DatePickerInput, 0, 0)
            val cornerRadius =
                typedArray.getDimensionPixelSize(R.styleable.DatePickerInput_cornerRadius, 16).toFloat()
            setBoxCornerRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            typedArray.recycle()
        }

        isExpandedHintEnabled = false

        textInputEditText = TextInputEditText(context).apply {
            // Without focus and with no input type, no keyboard appears, so the dialog is the only
            // way to enter a date.
            isFocusable = false
            inputType = InputType.TYPE_NULL
            hint = "----/--/--"
            textAlignment = TEXT_ALIGNMENT_CENTER
            // Keeps the year/month/day order fixed even inside right-to-left layouts.
            layoutDirection = LAYOUT_DIRECTION_LTR
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Opens the dialog only on ACTION_UP. Returning true consumes every touch event, so
            // the field never handles touches itself.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    PersianDatePickerDialog(context)
                        .setPositiveButtonString(context.getString(R.string.confirm))
                        .setTodayButton(context.getString(R.string.today))
                        .setTodayButtonVisible(true)
                        .setMinYear(1380)
                        .setMaxYear(1480)
                        .setInitDate(date?.time ?: todayDate.time)
                        .setListener(object : PersianPickerListener {
                            // The parameter shadows the view's date property, which is why the
                            // property is reached through this@DatePickerInput below. A null
                            // selection does nothing.
                            override fun onDateSelected(date: PersianPickerDate?) {
                                date?.let {
                                    PersianDate(it.timestamp).apply {
                                        setHour(0)
                                        setMinute(0)
                                        setSecond(0)
                                    }.also { persianDate ->

                                        val callback = onDatePicked

                                        if (callback != null) {
                                            // Only the millisecond timestamp is passed on, and the
                                            // field is not updated, so the callback must set date
                                            // if the field should show it.
                                            callback(persianDate.time)
                                        } else {
                                            this@DatePickerInput.date = persianDate
                                        }
                                    }
                                }
                            }

                            // Dismissing the dialog leaves the current date unchanged.
                            override fun onDismissed() {

                            }
                        }).show()
                }
                true
            }
        }

        addView(textInputEditText)

        endIconDrawable = ResourcesCompat.getDrawable(
            context.resources, R.drawable.round_clear_24, null
        )
        setEndIconTintList(ColorStateList.valueOf(Color.parseColor("#DD2222")))
        setEndIconOnClickListener {

            // Unlike picking a date, clearing does both: it empties the field through the setter
            // and notifies the callback.
            date = null

            onDatePicked?.invoke(null)
        }
    }

}
