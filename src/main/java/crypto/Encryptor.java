package crypto;

import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;

/**
 * Turns plain text into cipher text; failures surface as CryptoException.
 */
public interface Encryptor {
    String encrypt(String plainText) throws CryptoException;
}
