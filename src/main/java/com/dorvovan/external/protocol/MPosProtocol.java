/*
 * Pairs parse, which goes from a byte array to MPosFrameData, with form, which goes from
 * MPosFrameData to a byte array.
 */
package com.dorvovan.external.protocol;

public class MPosProtocol {
    public MPosFrameData parse(byte[] a0) { return null; }
    public byte[] form(MPosFrameData a0) { return null; }
}
