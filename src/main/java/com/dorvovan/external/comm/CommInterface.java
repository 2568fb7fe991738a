/*
 * Byte transport that ExternalComm writes frames to and reads replies from.
 */
package com.dorvovan.external.comm;

public interface CommInterface {
    int commOpen();
    int commWrite(byte[] data, int len);
    int commRead(byte[] data, int len);
    void commClearBuffer();
    void commClose();
}
