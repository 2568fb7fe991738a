// Small working replacement for the vendor SDK's DES helper: DES/3DES ECB decryption by javax.crypto.
package com.dorvovan.common;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Des {
    /** ECB, no padding; an 8-byte key is single DES, 16 or 24 bytes triple DES. */
    public static byte[] des_decrypt(byte[] key, byte[] data) {
        try {
            Cipher c;
            if (key.length == 8) {
                c = Cipher.getInstance("DES/ECB/NoPadding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"));
            } else {
                byte[] k = new byte[24];
                System.arraycopy(key, 0, k, 0, 16);
                System.arraycopy(key, key.length == 24 ? 16 : 0, k, 16, 8);
                c = Cipher.getInstance("DESede/ECB/NoPadding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
            }
            return c.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
