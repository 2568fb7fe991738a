package ir.tordarex.tsp.ui.generic.forminator.ext

import android.content.Context

import ir.tordarex.commons.utils.extensions.primitives.toDoubleOrZero
import ir.tordarex.data.forminator.model.Validations
import ir.tordarex.formvalidator.Rule
import ir.tordarex.formvalidator.RuleBuilder
import ir.tordarex.tsp.R

/**
 * Each non-null limit adds one rule, so a Validations with every limit null yields no rules.
 */
fun Validations.getRules(fieldName: String, context: Context): List<Rule> = RuleBuilder().apply {
    // Counts digits of the integer part only: "123.45" becomes 123, length 3; "-12" keeps its
    // sign, length 3.
    maxIntLen?.let { maxLength ->
        addRule(
            context.getString(
                R.string.validator_max_int_len,
                fieldName,
                maxLength.toString()
            )
        ) { input ->
            input.toDoubleOrZero().toInt().toString().length <= maxLength
        }
    }

    // Uses the builder's own minLength rule rather than a custom predicate, with the limit
    // repeated in the message.
    minLen?.let {
        minLength(
            minLength = it,
            errorMessage = context.getString(
                R.string.validator_min_len,
                fieldName,
                it.toString()
            )
        )
    }

    // An exact length of 1 uses the cannot-be-empty message instead of the length message.
    exLen?.let {
        // The length is taken of the raw text, so "12.5" has length 4 and passes only when exLen
        // is 4.
        addRule(
            if (it == 1) {
                // With exLen 1 the message says the field cannot be empty, although the check is
                // still input.length == 1.
                context.getString(R.string.validator_cannot_be_empty, fieldName)
            } else {
                context.getString(R.string.validator_ex_len, fieldName, it.toString())
            }
        ) { input ->
            input.length == it
        }
    }

    // When canBeZero is true every input passes; otherwise input that parses to 0.0 fails.
    canBeZero?.let {
        // Since unparsable text becomes 0.0, "12a" also fails this rule when zero is not allowed.
        addRule(
            context.getString(
                R.string.validator_can_be_zero,
                fieldName
            )
        ) { input ->
            it == true || input.toDoubleOrZero() != 0.0
        }
    }

    maxFraLen?.let {
        addRule(
            context.getString(
                R.string.validator_max_fra_len,
                fieldName,
                it.toString()
            )
        ) { input ->
            val dotIndex = input.indexOf('.')
            // Input without a dot has no fraction and always passes; "1.234" has a fraction length
            // of 3.
            if (dotIndex != -1) {
                // Everything after the first dot counts, so "1.2.3" gives the fraction "2.3" of
                // length 3.
                val fra = input.substring(dotIndex + 1)
                fra.length <= it
            } else {
                true
            }
        }
    }

    // Added last, using the builder's maxLength with the same message pattern as minLen.
    maxLen?.let {
        maxLength(
            maxLength = it,
            errorMessage = context.getString(
                R.string.validator_max_len,
                fieldName,
                it.toString()
            )
        )
    }
}.build()
