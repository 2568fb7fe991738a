package ir.tordarex.commons.utils.extensions.primitives

/**
 * Returns the [String] if it's not empty and not the literal "null". Otherwise returns null.
 */
fun String.jsonStringOrNull(): String? = takeIf { it.isNotEmpty() && it != "null" }

fun String.withoutCommas() = this.replace(",".toRegex(), "")

fun String.redact(
    lead: Int = 4,
    trail: Int = 4,
): String = if (length > (lead + trail)) {
    // With the defaults, "abcdefghij" becomes "abcd…ghij"; strings of up to lead + trail
    // characters return unchanged.
    this.substring(0, lead) + "…" + this.substring(this.length - trail)
} else {
    this
}
