/*
 * Public-field holder for atqb and attrResp, passed to the type B getRfCardInfo overload.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public class TypeBInfoEntity {
    public byte[] atqb;
    public byte[] attrResp;
}
