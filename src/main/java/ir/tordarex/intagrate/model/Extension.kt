package ir.tordarex.intagrate.model

/**
 * A free key/value pair attached to an invoice (eei).
 */
data class Extension(
    val key: String? = null,
    val value: String? = null
)
