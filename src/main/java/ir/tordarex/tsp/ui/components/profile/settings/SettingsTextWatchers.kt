/*
 * TextWatchers that save a settings field into the view model after every edit, each turning the
 * text into what its update method takes. FtTextWatcher matches against each type's name string in
 * the field's current context, so a partly typed name saves nothing until it is complete. The
 * counter watcher also saves 0 for an emptied field, since toIntOrNull gives null for empty text.
 */
package ir.tordarex.tsp.ui.components.profile.settings

import android.text.Editable
import android.text.TextWatcher
import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.commons.utils.extensions.primitives.withoutCommas
import ir.tordarex.intagrate.enums.FtType
import ir.tordarex.tsp.databinding.FragmentSettingsBinding

/**
 * Passes each settled text of a settings field to [onText].
 */
abstract class SettingsTextWatcher(private val onText: (String) -> Unit) : TextWatcher {
    /**
     * Only afterTextChanged is used, once the edit is in the Editable.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Each keystroke saves; a null Editable saves as an empty string.
     */
    override fun afterTextChanged(s: Editable?) = onText(s?.toString().orEmpty())
}

/**
 * The field shows an FtType name; the code of the matching type is saved. Text naming no type
 * saves nothing.
 */
class FtTextWatcher(fragment: SettingsFragment, binding: FragmentSettingsBinding) :
    SettingsTextWatcher({ text ->
        FtType.entries.firstOrNull { binding.root.context.getString(it.nameStringRes) == text }
            ?.let { fragment.viewModel.updateUserFt(it.code) }
    })

/**
 * Billid and crn are saved as typed, with no parsing.
 */
class BillidTextWatcher(fragment: SettingsFragment) :
    SettingsTextWatcher({ fragment.viewModel.updateUserBillid(it) })

class CrnTextWatcher(fragment: SettingsFragment) :
    SettingsTextWatcher({ fragment.viewModel.updateUserCrn(it) })

class BrosTextWatcher(fragment: SettingsFragment) :
    SettingsTextWatcher({ fragment.viewModel.updateUserBros(it.withoutCommas().toDoubleOrZero()) })

class SproTextWatcher(fragment: SettingsFragment) :
    SettingsTextWatcher({ fragment.viewModel.updateUserSpro(it.withoutCommas().toDoubleOrZero()) })

class ConsfeeTextWatcher(fragment: SettingsFragment) :
    SettingsTextWatcher({ fragment.viewModel.updateUserConsfee(it.withoutCommas().toDoubleOrZero()) })

/**
 * Text that is not a number sets the counter to 0.
 */
class InvoiceCounterTextWatcher(fragment: SettingsFragment) :
    SettingsTextWatcher({ fragment.viewModel.setInvoiceCounter(it.toIntOrNull() ?: 0) })
