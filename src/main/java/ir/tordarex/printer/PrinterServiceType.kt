package ir.tordarex.printer

/**
 * An enumeration representing the possible types of printer services.
 */
public enum class PrinterServiceType {
    /**
     * Represents an internal printer service.
     */
    INTERNAL,

    /**
     * Represents an external printer service.
     */
    EXTERNAL,
}
