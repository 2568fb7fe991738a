package com.dorvovan.external;

public interface OnFrameListener {
}
