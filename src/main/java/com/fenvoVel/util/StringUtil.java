/*
 * Measures byte strings: getValidCount gives the length without trailing zero bytes, and
 * strlenWithCStyle the length up to the first zero byte.
 */
package com.fenvoVel.util;

public class StringUtil {
    public static int getValidCount(byte[] data) {
        int count;
        for (count = data.length - 1; count >= 0 && data[count] == 0; --count) ;
        return count + 1;
    }

    public static int strlenWithCStyle(byte[] data) {
        int i;
        for (i = 0; i < data.length && data[i] != 0; ++i) ;
        return i;
    }
}
