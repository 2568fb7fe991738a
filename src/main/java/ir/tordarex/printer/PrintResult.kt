package ir.tordarex.printer

/**
 * An enumeration representing the possible results of a print operation.
 */
public enum class PrintResult {
    /**
     * Represents a successful print operation.
     */
    SUCCESS,

    /**
     * Represents a print operation where the printer ran out of paper.
     */
    NO_PAPER,

    /**
     * Represents a print operation where an error occurred.
     */
    FAILURE,
}
