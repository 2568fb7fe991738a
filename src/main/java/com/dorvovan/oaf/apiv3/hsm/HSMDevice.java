/*
 * Defines the secure-module contract. It reads a TUSN and numbered custom-info slots. It looks up,
 * reads and uses keys addressed by algorithm, key region and key id. It manages indexed SM2 keys
 * for update, generation, encryption, signing, verification and deletion, and it computes SM3
 * hashes. One sm3Hash overload also takes a Sm3GroupModeEnum, and sm3IdHash combines a key index,
 * an id and public key data.
 */
package com.dorvovan.oaf.apiv3.hsm;

public interface HSMDevice {
    TusnData getTUSN(int tusntype, byte[] uniquefactor);
    String readCustomInfo(int index);
    int writeCustomInfo(int index, String data);
    byte[] readPublicKey(int algorithm, int keyRegion, int keyID);
    byte[] readSecretInfo(int algorihm, int keyRegion, int keyId);
    byte[] cipher(int algorihm, int keyRegion, int keyId, byte[] cipherData, int cipherDataLen);
    boolean isKeyExist(int algorihm, int keyRegion, int keyId);
    int sm2UpdatePublicKey(int keyIndex, byte[] pubKey);
    int sm2UpdatePrivateKey(int keyIndex, byte[] priKey);
    int sm2UpdateKeypair(int keyIndex, byte[] pubKey, byte[] priKey);
    int sm2GenKeypair(int keyIndex);
    byte[] sm2Encrypt(int keyIndex, byte[] plaintext);
    byte[] sm2Decrypt(int keyIndex, byte[] ciphertext);
    byte[] sm2Sign(int keyIndex, byte[] id, byte[] message);
    int sm2Verify(int keyIndex, byte[] id, byte[] plaintext, byte[] signData);
    int sm2DeleteKey(int keyIndex);
    byte[] sm3Hash(byte[] message);
    byte[] sm3Hash(Sm3GroupModeEnum groupMode, byte[] message);
    byte[] sm3IdHash(int keyIndex, byte[] id, byte[] pkData);
}
