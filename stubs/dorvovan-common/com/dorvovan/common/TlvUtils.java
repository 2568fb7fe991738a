// Small working replacement for the vendor SDK's BER-TLV helpers, written from its callers.
package com.dorvovan.common;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class TlvUtils {
    /** Encodes one TLV: the hex tag (none if empty), the BER length, then the value. */
    public static byte[] getTLVData(String tag, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] t = ByteUtils.hexString2ByteArray(tag);
        out.write(t, 0, t.length);
        int len = value == null ? 0 : value.length;
        if (len > 0xFF) { out.write(0x82); out.write(len >> 8); out.write(len); }
        else if (len > 0x7F) { out.write(0x81); out.write(len); }
        else out.write(len);
        if (len > 0) out.write(value, 0, len);
        return out.toByteArray();
    }

    /** Hex values of every element with the given tag (every element if the tag is empty) in a hex TLV string. */
    public static List<String> decodingTLV(String tlv, String tag) {
        List<String> res = new ArrayList<>();
        byte[] d = ByteUtils.hexString2ByteArray(tlv);
        int i = 0;
        while (i < d.length) {
            int start = i;
            if ((d[i++] & 0x1F) == 0x1F) while (i < d.length && (d[i++] & 0x80) != 0) ;
            String t = ByteUtils.byteArray2HexString(java.util.Arrays.copyOfRange(d, start, i));
            if (i >= d.length) break;
            int len = d[i++] & 0xFF;
            if (len > 0x80) {
                int n = len & 0x7F; len = 0;
                for (int k = 0; k < n && i < d.length; k++) len = (len << 8) | (d[i++] & 0xFF);
            }
            int end = Math.min(d.length, i + len);
            if (tag == null || tag.isEmpty() || t.equalsIgnoreCase(tag))
                res.add(ByteUtils.byteArray2HexString(java.util.Arrays.copyOfRange(d, i, end)));
            i = end;
        }
        return res;
    }
}
