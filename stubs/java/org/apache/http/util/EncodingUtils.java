// Stand-in for Apache HttpCore's EncodingUtils (removed from Android in API 23).
package org.apache.http.util;

import java.io.UnsupportedEncodingException;

public final class EncodingUtils {

    /** The bytes of data in charset, or in the platform default when charset is not supported. */
    public static byte[] getBytes(String data, String charset) {
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return data.getBytes();
        }
    }
}
