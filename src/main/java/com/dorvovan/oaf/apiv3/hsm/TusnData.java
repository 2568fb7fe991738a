/*
 * Public-field result of getTUSN: terminalType, tusn and a mac byte array.
 */
package com.dorvovan.oaf.apiv3.hsm;

public class TusnData {
    public String terminalType;
    public String tusn;
    public byte[] mac;
}
