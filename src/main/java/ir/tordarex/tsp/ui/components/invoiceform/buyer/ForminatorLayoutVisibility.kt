package ir.tordarex.tsp.ui.components.invoiceform.buyer

import androidx.core.view.isVisible
import ir.tordarex.tsp.ui.generic.forminator.ForminatorLayout

/** Shows or hides the input layouts of the fields with the given keys. */
internal fun ForminatorLayout.setVisibilityOfViews(keys: List<String>, visible: Boolean) =
    keys.forEach { getFieldByName(it)?.findTextInputLayout()?.isVisible = visible }
