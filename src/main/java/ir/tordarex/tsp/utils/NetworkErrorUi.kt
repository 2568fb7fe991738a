/*
 * Two presentation choices, toast or snackbar, for network errors.
 */
package ir.tordarex.tsp.utils

enum class NetworkErrorUi {
    TOAST,
    SNACKBAR,
}
