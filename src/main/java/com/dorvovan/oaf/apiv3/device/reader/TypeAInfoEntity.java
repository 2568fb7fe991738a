/*
 * Public-field holder for uid, sak, atqa and ats, passed to the type A getRfCardInfo overload.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public class TypeAInfoEntity {
    public byte[] uid;
    public int sak;
    public int atqa;
    public byte[] ats;
}
