/*
 * Builds a ForminatorLayout for a stage, copies the display options onto it and then generates its
 * fields.
 */
package ir.tordarex.tsp.ui.generic.forminator

import android.content.Context

import androidx.fragment.app.FragmentManager

fun ForminatorStage.generateLayout(
    context: Context,
    fragmentManager: FragmentManager,
    stayInRequiredFields: List<String> = emptyList(),
    inputOnly: Boolean = false,
    excludedFields: List<String>? = null,
    hideOptionals: Boolean = false
): ForminatorLayout {
    return ForminatorLayout(
        context = context,
        forminatorStage = this,
        fragmentManager = fragmentManager
    ).apply {
        this.stayInRequiredFields = stayInRequiredFields
        this.inputOnly = inputOnly
        // A null list leaves the layout's own excludedFields untouched, while an empty list
        // replaces it.
        excludedFields?.let { this.excludedFields = it }
        this.hideOptionals = hideOptionals
        // Runs last so that field generation sees every option set above.
        generateFields()
    }
}
