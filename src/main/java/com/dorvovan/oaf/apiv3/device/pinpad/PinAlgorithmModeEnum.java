/*
 * PIN block format choice among four ISO 9564 formats.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum PinAlgorithmModeEnum {
    ISO9564FMT1, ISO9564FMT2, ISO9564FMT3, ISO9564FMT4
}
