/*
 * Converts between text and Base64 using Android's Base64 DEFAULT flags, turning strings into
 * bytes and back with the platform's default charset in both directions.
 */
package app.dorlenor;

import android.util.Base64;


public class Base64Util {

    public static String base64Decode(String base64Str) {
        byte[] txt = Base64.decode(base64Str, Base64.DEFAULT);
        return new String(txt);
    }

    public static String base64Encode(String rawStr) {
        byte[] txt = rawStr.getBytes();
        return Base64.encodeToString(txt, Base64.DEFAULT);
    }

}
