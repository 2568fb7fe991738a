package com.dorvovan.external.comm;

public interface CommInterface {
    int commOpen();
    int commWrite(byte[] WriteData, int irscount);
    int commRead(byte[] ReadData, int iRSLen);
    void commClearBuffer();
    void commClose();
    void commClose();
    void commClearBuffer();
    void commOpen();
    int commWrite(byte[] a0, int a1);
    int commRead(byte[] a0, int a1);
}
