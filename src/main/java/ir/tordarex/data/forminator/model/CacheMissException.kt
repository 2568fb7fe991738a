/*
 * Exception with an optional message; the no-argument constructor leaves the message unset.
 */
package ir.tordarex.data.forminator.model

class CacheMissException : Exception {
	constructor()
	constructor(message: String) : super(message)
}
