// Small working replacement for the vendor SDK's file helper.
package com.dorvovan.common;

import java.io.File;

public class FileUtils {
    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Moves every entry of the source folder into the destination folder, then drops the source. */
    public static boolean moveDir(String from, String to) {
        File src = new File(from), dst = new File(to);
        if (!src.isDirectory() || (!dst.isDirectory() && !dst.mkdirs())) return false;
        boolean ok = true;
        File[] fs = src.listFiles();
        if (fs != null) for (File f : fs) ok &= f.renameTo(new File(dst, f.getName()));
        return src.delete() && ok;
    }
}
