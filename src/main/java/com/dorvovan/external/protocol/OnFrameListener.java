package com.dorvovan.external.protocol;

public interface OnFrameListener {
    void onCommResult(int retCode, byte[] data);
    void onCommResult(int a0, Object a1);
    void onCommResult(int a0, byte[] a1);
}
