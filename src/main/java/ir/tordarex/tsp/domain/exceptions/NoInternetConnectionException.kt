/*
 * Connectivity error that extends Exception directly, so handlers catching only InvoiceException
 * do not catch it.
 */
package ir.tordarex.tsp.domain.exceptions

class NoInternetConnectionException : Exception("No internet connection.")
