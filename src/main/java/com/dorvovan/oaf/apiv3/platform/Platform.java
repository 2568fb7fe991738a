/*
 * Declares the public Platform class, which has no fields or methods.
 */
package com.dorvovan.oaf.apiv3.platform;

public class Platform {
}
