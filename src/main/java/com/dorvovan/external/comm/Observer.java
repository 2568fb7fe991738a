/*
 * Receiver of byte arrays pushed by a Subject's notifyObserver.
 */
package com.dorvovan.external.comm;

public interface Observer {
    void notify(byte[] data);
}
