/*
 * Card contract made of MP-prefixed calls: active, MPInit, version and signature reads, first and
 * non-first authentication, personalization with a commit of a securityLevel, then reads, writes
 * and value changes addressed by a short fid. Most data calls take a commMode and an isMacCreate
 * int.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public interface M1PlusCardHandler {
    boolean active();
    int MPInit(int keyMode);
    byte[] MPGetVersion();
    byte[] MPGetOriginalitySig();
    /**
     * MPAuthFirst takes an authMode that MPAuthNonFirst lacks; both address the key by a short
     * block number.
     */
    int MPAuthFirst(short keyBn, byte[] key, int authMode);
    int MPAuthNonFirst(short keyBn, byte[] key);
    int MPResetAuth();
    int MPWritePersonal(short persoBn, byte[] persoData);
    int MPCommitPersonal(int securityLevel);
    byte[] MPRead(short fid, int len, int offsetType, int commMode, int isMacCreate);
    int MPWrite(short fid, int len, int commMode, int isMacCreate, byte[] data);
    int MPIncValue(short fid, int value, int commMode, int isMacCreate);
    int MPDecValue(short fid, int value, int commMode, int isMacCreate);
    int MPTransfer(short fid, int isMacCreate);
    int MPWriteValue(short fid, int value);
    int MPReadValue(short fid);
    int MPVcSupportLast(byte[] iid, byte[] rndq, char lenCap, byte[] rndp, byte[] vcMacKeyIn, byte[] vcEncKeyIn);
    int MPDeselect();
}
