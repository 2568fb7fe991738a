/*
 * Holds rejCode, authCode and recvField55 bytes for an online reply; with no setters, all are null
 * on a new instance.
 */
package com.dorvovan.oaf.apiv3.emv;

public class EmvOnlineResultEntity {
    private String rejCode;
    private String authCode;
    private byte[] recvField55;
    public String getRejCode() { return rejCode; }
    public String getAuthCode() { return authCode; }
    public byte[] getRecvField55() { return recvField55; }
}
