/*
 * Keeps a set of registered Observers and pushes byte arrays to them through notifyObserver.
 */
package com.dorvovan.external.comm;

public interface Subject {
    void registerObserver(Observer observer);
    void removeObserver(Observer observer);
    void notifyObserver(byte[] data);
}
