/*
 * Declares the public Scanner2 class, which has no fields or methods.
 */
package com.dorvovan.oaf.apiv3.device.scanner;

public class Scanner2 {
}
