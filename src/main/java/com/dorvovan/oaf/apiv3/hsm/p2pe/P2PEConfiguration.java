/*
 * Declares the memberless type used for securityConfiguration in the EMV transaction entities.
 */
package com.dorvovan.oaf.apiv3.hsm.p2pe;

public class P2PEConfiguration {
}
