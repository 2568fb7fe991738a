/*
 * Declares an enum with no constants, so a variable of this type can only hold null.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvCardBrandEnum {
}
