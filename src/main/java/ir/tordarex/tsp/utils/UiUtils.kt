package ir.tordarex.tsp.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout

import ir.tordarex.commons.utils.extensions.primitives.toBigDecimalOrZero
import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.commons.utils.extensions.primitives.toLongOrZero
import ir.tordarex.commons.utils.extensions.primitives.toPlainString
import ir.tordarex.commons.utils.extensions.primitives.withoutCommas
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.activity.MainActivity
import ir.tordarex.tsp.ui.generic.TSPCommaSeparatedEditText
import ir.tordarex.tsp.ui.generic.adapter.ViewPagerAdapter

import java.io.IOException
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

import kotlinx.coroutines.launch

import kotlin.math.roundToInt

/**
 * Throws IllegalStateException if either ancestor fragment is missing.
 */
fun Fragment.requireGrandParentFragment() = requireParentFragment().requireParentFragment()

fun Fragment.requireGreatGrandParentFragment() = requireParentFragment()
    .requireParentFragment().requireParentFragment()


fun EditText.clampInput(minValue: Double = 0.0, maxValue: Double = Double.MAX_VALUE) {

    // Comma-separated fields are read without their commas, so "1,250" is compared as 1250 rather
    // than failing to parse.
    val input: Double = if (this is TSPCommaSeparatedEditText)
        textWithoutCommas.toDoubleOrZero()
    else
        text.toString().toDoubleOrZero()
    val clampedInput: Double = when {
        input > maxValue -> {
            maxValue
        }
        input < minValue -> {
            minValue
        }
        else -> {
            input
        }
    }

    // Text is rewritten only when the value is out of range, e.g. with bounds 0..100 "250" becomes
    // "100" and "40" is left untouched.
    if (input != clampedInput) {
            post {
                setText(clampedInput.toPlainString())
                // Moves the cursor to the end of the rewritten text.
                setSelection(this@clampInput.length())
            }
        }
}

/**
 * Smooth-scrolls the given [RecyclerView] so that the item at [position] is at the top of the view.
 *
 * This function creates a custom `LinearSmoothScroller` to perform the scroll with a smooth animation,
 * ensuring the target item is aligned with the top of the `RecyclerView`.
 *
 * # Usage
 *
 * Call this function on a `RecyclerView` instance, passing the desired item position:
 * ```
 * myRecyclerView.smoothScrollToPositionTopOf(5) // Smooth-scrolls to position 5, placing it at the top.
 * ```
 *
 * @param position The adapter position of the item to be scrolled to the top of the `RecyclerView`.
 */
fun RecyclerView.smoothScrollToPositionTopOf(position: Int) {
    // SNAP_TO_START aligns the target item's top edge with the list's top edge instead of stopping
    // once it is merely visible.
    val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
    smoothScroller.targetPosition = position
    // Does nothing when no layout manager is set.
    layoutManager?.startSmoothScroll(smoothScroller)
}

fun RecyclerView.scrollToPositionTopOf(position: Int) {
    // Only linear layouts are handled; any other layout manager is silently ignored.
    val layoutManager = this.layoutManager as? LinearLayoutManager ?: return
    val itemCount = adapter?.itemCount ?: 0
    // Positions outside 0 until itemCount are ignored, so an empty or missing adapter never
    // scrolls.
    if (position !in 0..<itemCount) return
    layoutManager.scrollToPositionWithOffset(position, 0)
}


val EditText.textWithoutCommas: String
    get() {
        return text.toString().withoutCommas()
    }

fun EditText.selectAllOnFirstFocus(onlyZeroValue: Boolean = true) {
    // Define the focus change listener to handle the first focus event
    val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (view is EditText && hasFocus) {
            // Remove the focus change listener after the first focus
            view.onFocusChangeListener = null

            // Get the text from TSPCommaSeparatedEditText or regular EditText
            val valueStr = if (view is TSPCommaSeparatedEditText) {
                view.textWithoutCommas
            } else {
                view.text.toString()
            }

            // Only a zero value triggers selection when onlyZeroValue is true.
            val value = valueStr.toLongOrZero()

            // Check if we need to select all based on the value
            if (onlyZeroValue) {
                // If only zero value should trigger selectAll, check if value is zero
                if (value == 0L) {
                    // Selection is deferred until after this focus callback returns.
                    view.post { view.selectAll() }
                }
            } else {
                // If no condition, just select all on first focus
                view.post { view.selectAll() }
            }
        }
    }

    // Set the listener to this EditText
    setOnFocusChangeListener(focusChangeListener)
}


/**
 * Extension function for an EditText that selects all text when the EditText gains focus, only if the value is zero.
 */
fun EditText.selectAllIfZero() {
    // Define the focus change listener
    val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {
            // Unlike selectAllOnFirstFocus, this listener stays attached and runs on every focus
            // gain; empty text is never selected.
            val text = text
            if (text.isNotEmpty() &&
                textWithoutCommas.toBigDecimalOrZero() == BigDecimal.ZERO
            ) {
                post { selectAll() }
            }
        }
    }

    // Set the listener to this EditText
    onFocusChangeListener = focusChangeListener
}


fun TSPCommaSeparatedEditText.disableDecimalPoint() {
    setInputType(InputType.TYPE_CLASS_NUMBER)
}

fun TextInputLayout.markRequired(isRequired: Boolean = true) {
    if (isRequired) {
        // Any existing " *" is stripped first so repeated calls give "Name *" rather than "Name *
        // *".
        val originalHint = hint?.removeSuffix(" *") ?: ""
        val builder = SpannableStringBuilder()
        builder.append(originalHint)
        val start = builder.length
        builder.append(" *")
        val end = builder.length
        // Only the asterisk is colored red; the original hint text keeps its own styling.
        builder.setSpan(
            ForegroundColorSpan(Color.RED),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        hint = SpannedString(builder)
    } else {
        // Unmarking removes the suffix but leaves the rest of the hint as it is.
        hint = hint?.removeSuffix(" *")
    }
}


/**
 * The grandparent is checked first because TextInputLayout wraps its EditText in an inner frame;
 * the direct parent covers layouts without that frame.
 */
fun EditText.findTextInputLayout(): TextInputLayout? =
    parent.parent as? TextInputLayout ?: parent as? TextInputLayout

fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}


/**
 * Pre-order traversal: a parent is always visited before its children.
 */
fun View.doRecursively(action: (View) -> Unit) {
    // Perform the action on the current view
    action(this)

    // If the view is a ViewGroup, iterate through its children
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Recursively call doRecursively on the child
            child.doRecursively(action)
        }
    }
}


/**
 * Shows or removes a CircularProgressDrawable as the icon of the MaterialButton and toggles its clickable state.
 *
 * @param showProgress Boolean to indicate if the button should show progress.
 * @param progressColor Color of the progress indicator; the progress bar color resource is used when null.
 * @param progressGravity Icon gravity used for the progress indicator.
 */


fun MaterialButton.setShowProgress(
    showProgress: Boolean,
    progressColor: Int? = null,
    progressGravity: Int = MaterialButton.ICON_GRAVITY_TEXT_END
) {

    iconGravity = progressGravity
    // A spinner being replaced or removed is stopped first, so its endless animator ends.
    (icon as? CircularProgressDrawable)?.stop()
    icon = if (showProgress) {
        // Clicks are blocked while the spinner shows so the action cannot be triggered again.
        isClickable = false
        CircularProgressDrawable(context).apply {
            setStyle(CircularProgressDrawable.DEFAULT)
            val color = progressColor ?: ResourcesCompat.getColor(
                context.resources,
                R.color.progress_bar,
                null
            )
            setColorSchemeColors(color)
            start()
        }
    } else {
        isClickable = true
        null // Remove the icon when not showing progress
    }
    // CircularProgressDrawable animates by invalidating itself; without a callback bound to the
    // button it would not redraw between frames. When the icon is cleared this does nothing.
    icon?.callback = object : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            invalidate()
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
            postDelayed(what, `when`)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            removeCallbacks(what)
        }
    }

}

fun NavController.navigateSafely(sourceId: Int, direction: NavDirections) {
    currentDestination?.run {
        // Navigation runs only from the expected destination, so a second rapid call after leaving
        // it is dropped instead of failing to resolve the action. A null current destination also
        // skips it.
        if (id == sourceId) {  // Ensure you are navigating from the intended fragment
            this@navigateSafely.navigate(direction)
        }
    }
}

fun RecyclerView.addMaterialItemDecoration(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
): MaterialDividerItemDecoration {
    return MaterialDividerItemDecoration(context, orientation).apply {
        // No divider is drawn after the last item; the decoration is returned so the caller can
        // adjust or remove it.
        isLastItemDecorated = false
        addItemDecoration(this)
    }
}

fun hideKeyboard(activity: Activity, focusedView: View) {
    val inputMethodManager =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
}

fun setupPercentSlider(context: Context, initialValue: Float) = Slider(context).apply {
    val linearLayoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // Margins here are raw pixels, not density-independent units.
    linearLayoutParams.setMargins(0, 0, 0, 16) // Set margin values

    value = 50f
    valueFrom = 0f
    valueTo = 100f
    // initialValue must lie in 0..100 and be a whole number to match this step size, or the slider
    // rejects it.
    stepSize = 1f
    linearLayoutParams.layoutDirection = LinearLayout.LAYOUT_DIRECTION_RTL

    // Example: 37.0 is shown as "37 %", with digits formatted for the default locale.
    setLabelFormatter { value ->
        NumberFormat.getInstance(Locale.getDefault()).format(value.roundToInt()) + " %"
    }
    // Until this posted update runs, the slider shows 50.
    post {
        this.value = initialValue
    }
    this.layoutParams = linearLayoutParams
}


fun TabLayout.setupCustomTabWithViewPager(viewPager: ViewPager2, adapter: ViewPagerAdapter) {
    TabLayoutMediator(this, viewPager) { tab, position ->
        val view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null)
        val tabButton = view.findViewById<MaterialButton>(R.id.tab_title)
        tabButton.text = adapter.getTitle(position)

        // Set up custom click behavior
        tabButton.setOnClickListener {
            // The custom button consumes the click, so tab selection is forwarded manually.
            selectTab(tab)
        }

        // Assign the custom view to the tab
        tab.customView = view

    }.attach()

    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            updateTabAppearance(
                tab,
                R.color.selector_primary_button_tint,
                R.color.white
            )
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            updateTabAppearance(
                tab,
                R.color.selector_primary_light_button_tint,
                R.color.tsp_primary
            )
        }

        // Reselection reapplies the selected colors so the tab keeps its selected look.
        override fun onTabReselected(tab: TabLayout.Tab) {
            updateTabAppearance(
                tab,
                R.color.selector_primary_button_tint,
                R.color.white
            )
        }
    })

    // The listener only reacts to later changes, so tabs are styled once here to match the pager's
    // current page.
    val currentItem = viewPager.currentItem

    for (i in 0 until tabCount) {
        val tab = getTabAt(i)
        tab?.let {
            val (backgroundColorResId, textColorResId) = if (i == currentItem) {
                R.color.selector_primary_button_tint to R.color.white
            } else {
                R.color.selector_primary_light_button_tint to R.color.tsp_primary
            }
            updateTabAppearance(it, backgroundColorResId, textColorResId)
        }
    }
}

private fun TabLayout.updateTabAppearance(
    tab: TabLayout.Tab,
    backgroundColorResId: Int,
    textColorResId: Int
) {
    val tabView = tab.customView?.findViewById<MaterialButton>(R.id.tab_title)
    tabView?.backgroundTintList = ContextCompat.getColorStateList(context, backgroundColorResId)
    tabView?.setTextColor(ContextCompat.getColor(context, textColorResId))
}

/**
 * Creates a fullscreen AlertDialog showing the provided view.
 *
 * @param rootView The view to use as the dialog content.
 * @return An AlertDialog instance with the provided content.
 * @throws IllegalStateException If the fragment is not attached to an activity.
 */
fun DialogFragment.getFullscreenDialog(
    rootView: View
): Dialog {
    // Throws IllegalStateException when the fragment is not attached to an activity.
    return activity?.let {
        AlertDialog.Builder(it, R.style.TSP_Dialog_Large)
            .create()
            ?.apply {
                setView(rootView, 0, 0, 0, 0)
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
    } ?: throw IllegalStateException("Activity cannot be null")
}


fun Fragment.showNetworkRequestErrorMessage(
    exception: Throwable,
    errorUi: NetworkErrorUi = NetworkErrorUi.SNACKBAR,
    customErrorHandler: ((Throwable) -> Boolean)? = null

) {

    // Apply the custom error handler if provided
    val handledCustomly = customErrorHandler?.invoke(exception) ?: false

    // A custom handler returning true suppresses the default message; without a handler the
    // default message is always shown.
    if (!handledCustomly) {

        // Determine the error message resource based on exception type
        val messageResource = when (exception) {
            is IOException -> R.string.no_internet_connection
            else -> R.string.an_error_occurred
        }

        when (errorUi) {
            NetworkErrorUi.TOAST -> {
                Toast.makeText(requireContext(), messageResource, Toast.LENGTH_SHORT).show()
            }
            NetworkErrorUi.SNACKBAR -> {
                // Launched in the view lifecycle scope so it is cancelled with the view; calling
                // this without a view throws IllegalStateException.
                viewLifecycleOwner.lifecycleScope.launch {
                    MainActivity.showSnackbar(messageResource)
                }
            }

        }
    }
}
