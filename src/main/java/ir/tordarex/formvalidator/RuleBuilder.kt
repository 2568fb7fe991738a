package ir.tordarex.formvalidator

import android.util.Range

/**
 * Every method appends to this same instance and returns it, and rules keep the order they were
 * added in.
 */
class RuleBuilder {
    private val rules = mutableListOf<Rule>()

    /**
     * Adds a minimum length validation rule.
     * @param minLength Minimum required length.
     * @param errorMessage Error message to show when validation fails.
     * @return RuleBuilder instance for chaining.
     */
    fun minLength(minLength: Int, errorMessage: String): RuleBuilder {
        // A minLength of zero or less accepts every input, including the empty string.
        rules.add(Rule(errorMessage, generateMinLengthCriteria(minLength)))
        return this
    }

    /**
     * Adds a maximum length validation rule.
     * @param maxLength Maximum allowed length.
     * @param errorMessage Error message to show when validation fails.
     * @return RuleBuilder instance for chaining.
     */
    fun maxLength(maxLength: Int, errorMessage: String): RuleBuilder {
        rules.add(Rule(errorMessage, generateMaxLengthCriteria(maxLength)))
        return this
    }

    /**
     * Adds a length range validation rule.
     * @param minLength Minimum required length.
     * @param maxLength Maximum allowed length.
     * @param errorMessage Error message to show when validation fails.
     * @return RuleBuilder instance for chaining.
     */
    fun lengthInRange(minLength: Int, maxLength: Int, errorMessage: String): RuleBuilder {
        // Both ends are inclusive, so lengthInRange(2, 4, msg) accepts lengths 2, 3 and 4.
        rules.add(Rule(errorMessage, generateLengthInRangeCriteria(minLength, maxLength)))
        return this
    }

    /**
     * Adds a custom validation rule.
     * @param errorMessage Error message to show when validation fails.
     * @param customCriteria Custom function for validation logic.
     * @return RuleBuilder instance for chaining.
     */
    fun addRule(errorMessage: String, customCriteria: (String) -> Boolean): RuleBuilder {
        rules.add(Rule(errorMessage, customCriteria))
        return this
    }

    /**
     * Builds and returns the list of validation rules.
     * @return List of configured validation rules.
     */
    fun build(): List<Rule> {
        // Returns a copy, so rules added after build() do not appear in lists already returned.
        return rules.toList()
    }

    /**
     * Lengths here are String.length, counted in UTF-16 units. phoneValidationCriteria checks only
     * the length and the "09" prefix and does not inspect the other nine characters, so
     * "09abcdefghi" passes.
     */
    companion object {
        /**
         * Generates a validation criterion for a phone number (starts with 09 and is 11 characters long).
         */
        fun phoneValidationCriteria(): (String) -> Boolean = { input ->
            input.length == 11 && input.startsWith("09")
        }

        /**
         * Generates a validation criterion for minimum length.
         */
        fun generateMinLengthCriteria(minLength: Int): (String) -> Boolean = { input ->
            input.length >= minLength
        }

        /**
         * Generates a validation criterion for maximum length.
         */
        fun generateMaxLengthCriteria(maxLength: Int): (String) -> Boolean = { input ->
            input.length <= maxLength
        }

        /**
         * Generates a validation criterion for length within a specific range.
         */
        fun generateLengthInRangeCriteria(minLength: Int, maxLength: Int): (String) -> Boolean = { input ->
            Range(minLength, maxLength).contains(input.length)
        }

        /**
         * Generates a validation criterion for an exact length.
         */
        fun generateExactLengthCriteria(length: Int) = { input: String -> input.length == length }
    }
}
