/*
 * Converts between epoch milliseconds, date strings and Jalali calendar values.
 */
package ir.tordarex.tsp.utils

import android.net.ParseException
import ir.huri.jcal.JalaliCalendar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats as month/day/year in the default time zone, and any failure returns the exception text
 * instead of a date.
 */
fun Long.toDate(): String {
    return try {
        val sdf = SimpleDateFormat("MM/dd/yyyy")
        val netDate = Date(this)
        sdf.format(netDate)
    } catch (e: Exception) {
        e.toString()
    }
}

@Throws(ParseException::class, java.text.ParseException::class)
fun String.toDate(pattern: String = "yyyy-MM-dd HH:mm:ss"): Date {
    val dateFormat = java.text.SimpleDateFormat(pattern, Locale.getDefault())
    // A string whose part after its last plus sign is 00:00 is parsed as GMT; otherwise the device
    // zone applies.
    val isGmt = split("+").last() == "00:00"
    if (isGmt) dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    val date = dateFormat.parse(this)
    val tehranTimeZone = TimeZone.getTimeZone("Asia/Tehran")
    val tehranCalendar = java.util.Calendar.getInstance(tehranTimeZone)
    if (date != null) tehranCalendar.time = date
    return tehranCalendar.time
}

/**
 * Epoch milliseconds of the Gregorian equivalent.
 */
val JalaliCalendar.time: Long
    get() = toGregorian().timeInMillis
