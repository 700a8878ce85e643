package crypto;

import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;

/**
 * Turns cipher text made by the matching Encryptor back into plain text; failures surface as
 * CryptoException.
 */
public interface Decryptor {
    String decrypt(String encryptedText) throws CryptoException;
}
