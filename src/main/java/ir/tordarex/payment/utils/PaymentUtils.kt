package ir.tordarex.payment.utils

import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

object PaymentUtils {
    /**
     * Generates a payment ID.
     *
     * If no `id` is provided, a random 4-digit number (between 1000 and 9999) is generated. The generated
     * payment ID is a combination of the current time (formatted as "HHmmss") and the provided or generated `id`.
     *
     * @param id Optional. A custom identifier for the payment. If provided, it will be used as part of the
     *           payment ID. Otherwise, a random 4-digit number is used instead.
     * @return A payment ID string.
     */
    fun generatePaymentId(id: String? = null): String {
        val timestamp = System.currentTimeMillis()
        // Locale.US keeps the digits Latin whatever the device locale, so the ID is always ASCII
        // digits.
        val dateFormat = SimpleDateFormat("HHmmss", Locale.US)
        val formattedDate = dateFormat.format(Date(timestamp))
        // The upper bound is exclusive, so the random part is 1000..9999. At 14:05:09 with no id
        // this gives "1405094821"; a caller's id is appended unchanged, so length varies.
        val idNum = id ?: Random.nextInt(1000, 10000)
        return "$formattedDate$idNum"
    }

    /**
     * Returns the first installed name in list order. Any exception from getPackageInfo counts as
     * not installed. An empty list gives null.
     */
    internal fun getAvailablePackage(packageManager: PackageManager, packageNames: List<String>): String? {
        for (packageName in packageNames) {
            try {
                packageManager.getPackageInfo(packageName, 0)
                return packageName // Return the first package name that is installed
            } catch (_: Exception) {
            }
        }
        return null // No package found
    }
}
