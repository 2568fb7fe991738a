package ir.tordarex.formvalidator

/**
 * Because criteria is a lambda, data-class equality compares it by identity, so two rules from
 * separate factory calls with the same arguments are not equal.
 */
data class Rule(
    val errorMessage: String,
    val criteria: (String) -> Boolean
) {
    /**
     * These factories take errorMessage first, while the RuleBuilder methods take it last.
     */
    companion object {
        /**
         * Creates a rule to validate minimum length of input.
         * @param errorMessage Error message to show when validation fails.
         * @param minLength Minimum required length.
         * @return Rule instance with length validation.
         */
        fun minLength(errorMessage: String, minLength: Int): Rule {
            return Rule(errorMessage, RuleBuilder.generateMinLengthCriteria(minLength))
        }

        /**
         * Creates a rule to validate maximum length of input.
         * @param errorMessage Error message to show when validation fails.
         * @param maxLength Maximum allowed length.
         * @return Rule instance with length validation.
         */
        fun maxLength(errorMessage: String, maxLength: Int): Rule {
            return Rule(errorMessage, RuleBuilder.generateMaxLengthCriteria(maxLength))
        }

        /**
         * Creates a rule to validate if input length is within a specific range.
         * @param errorMessage Error message to show when validation fails.
         * @param minLength Minimum required length.
         * @param maxLength Maximum allowed length.
         * @return Rule instance with length range validation.
         */
        fun lengthInRange(errorMessage: String, minLength: Int, maxLength: Int): Rule {
            // Both bounds are inclusive. The Range is only built when the criteria runs, so
            // minLength above maxLength throws on the first validation, not here.
            return Rule(errorMessage, RuleBuilder.generateLengthInRangeCriteria(minLength, maxLength))
        }

        /**
         * Creates a rule to validate if input length is exactly equal to a specific value.
         * @param errorMessage Error message to show when validation fails.
         * @param length Exact required length.
         * @return Rule instance that validates exact length.
         */
        fun exactLength(errorMessage: String, length: Int): Rule {
            return Rule(errorMessage, RuleBuilder.generateExactLengthCriteria(length))
        }
    }
}
