/*
 * Holds two static string helpers. xorDecode XORs each character with a shared key table that is
 * built on first call. runLengthEncode compresses runs of equal characters by putting a count in
 * front.
 */
package app.dorlenor;

public class TextCodec {
    public static char[] keyTable;

    public static String xorDecode(String input) {
        // The key table is built lazily on first use
        if (keyTable == null) {
            // Each entry comes from the previous k modulo 63, so every value lies in 0 to 62.
            // Inputs longer than 32767 characters index past the table and throw.
            keyTable = new char[32767];
            int k = 3;
            for (int i = 0; i < 32767; i++) {
                k = (k + (k ^ i) + 90) % 63;
                keyTable[i] = (char) k;
            }
        }
        char[] output = new char[input.length()];
        char[] inputChars = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            // The output starts as zeros, so += acts as plain assignment of the XORed character.
            output[i] += ((char) (inputChars[i] ^ keyTable[i]));
        }
        return new String(output);
    }

    /**
     * A run longer than one is written as its count followed by the character, and single
     * characters are copied as they are. For example "aaab" becomes "3ab" and "abc" stays "abc".
     */
    public static String runLengthEncode(String input) {
        int length = input.length();
        int index = 0;
        StringBuilder buffer = new StringBuilder();
        while (index < length) {
            int runLength = 1;
            char targetChar = input.charAt(index);
            index++;
            while (index < length) {
                if (targetChar != input.charAt(index)) {
                    break;
                }
                runLength++;
                index++;
            }
            if (runLength > 1) {
                buffer.append(String.valueOf(runLength));
            }
            buffer.append(targetChar);
        }
        return buffer.toString();
    }
}
