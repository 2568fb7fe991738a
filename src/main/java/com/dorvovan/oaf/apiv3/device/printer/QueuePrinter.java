/*
 * Declares the public QueuePrinter class, which has no fields or methods.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public class QueuePrinter {
}
