/*
 * Static helpers for byte arrays: bit lengths, joining arrays, and turning a bit count into whole
 * bytes.
 */
package util.crypto;

import com.cardinalcommerce.a.setTextClassifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteUtils
{

    public static int bitLength(byte[] bytes)
    {
        // Returns length times 8 in int arithmetic, with null giving 0; from 2^28 bytes the
        // product is beyond int range and the shift wraps, a case exactBitLength reports instead.
        return bytes == null ? 0 : (bytes.length << 3);
    }

    public static byte[] concat(byte[]... arrays)
    {
        try
        {
            ByteArrayOutputStream concatOutputStream = new ByteArrayOutputStream();

            // Null entries are skipped, so calling with no arguments or only nulls gives an empty
            // array.
            for (byte[] array : arrays)
            {
                if(array != null)
                    concatOutputStream.write(array);
            }

            return concatOutputStream.toByteArray();
        }
        catch (IOException e)
        {
            // write(byte[]) is declared on OutputStream with IOException, which is rethrown
            // unchecked here.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public static int bitsToBytes(int lenBits)
    {
        // Integer division drops leftover bits: 12 bits gives 1 byte.
        return lenBits / 8;
    }

    public static int exactBitLength(byte[] bytes)
            throws setTextClassifier
    {
        if (bytes == null)
        {
            return 0;
        }

        // Shifting as a long keeps the exact value; for 2^28 bytes that is 2^31 bits, which the
        // int cast cannot hold, so setTextClassifier is thrown.
        long bitlength = ((long)bytes.length) << 3;

        if(bitlength != (int)bitlength)
        {
            throw new setTextClassifier();
        }

        return (int)bitlength;
    }

}
