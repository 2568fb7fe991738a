/*
 * Shows error snackbars through MainActivity.showSnackbar, using either a given string resource or
 * a message chosen from a caught exception.
 */
package ir.tordarex.tsp.ui.components.invoiceform.type

import androidx.annotation.StringRes
import ir.tordarex.tsp.R
import ir.tordarex.tsp.ui.components.activity.MainActivity
import java.io.IOException
import retrofit2.HttpException

private suspend fun showErrorSnackbar(@StringRes id: Int) {
    MainActivity.showSnackbar(id)
}

// Picks the snackbar message from the kind of failure.
private suspend fun showErrorSnackbar(e: Throwable) {
    // An IOException is shown as no connection, a retrofit HttpException (non-2xx response) as a
    // request error, and anything else as a generic error.
    when (e) {
        is IOException -> MainActivity.showSnackbar(R.string.no_internet_connection)
        is HttpException -> MainActivity.showSnackbar(R.string.request_error_occurred)
        else -> MainActivity.showSnackbar(R.string.an_error_occurred)
    }
}
