/*
 * A predicate that returns true when a field's text satisfies a rule.
 */
package ir.tordarex.formvalidator

typealias Criteria = (String) -> Boolean
