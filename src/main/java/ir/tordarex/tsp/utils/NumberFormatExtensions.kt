/*
 * Wraps numbers and numeric strings in the rials and percent string resources, with Context
 * overloads delegating to the Resources versions.
 */
package ir.tordarex.tsp.utils

import android.content.Context
import android.content.res.Resources
import ir.tordarex.commons.utils.extensions.primitives.formatWithCommas
import ir.tordarex.tsp.R

fun String.formatRials(resources: Resources): String =
    resources.getString(R.string.rials_formatted, formatWithCommas())

fun String.formatRials(context: Context) = formatRials(context.resources)

/**
 * A null number is treated as 0.
 */
fun Number?.formatRials(resources: Resources): String =
    resources.getString(R.string.rials_formatted, (this ?: 0).formatWithCommas())

fun Number?.formatRials(context: Context) = formatRials(context.resources)

/**
 * The number goes to the resource unformatted, without commas.
 */
fun Number?.formatPercent(resources: Resources): String =
    resources.getString(R.string.percent_formatted, (this ?: 0))

fun Number?.formatPercent(context: Context) = formatPercent(context.resources)
