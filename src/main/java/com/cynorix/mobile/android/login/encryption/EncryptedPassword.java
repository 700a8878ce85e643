/*
 * Wraps an already-encrypted password and decrypts it lazily: the first getPlainText call runs the
 * Decryptor and caches the result, and later calls reuse it. The encrypted text is returned
 * exactly as given.
 */
package com.cynorix.mobile.android.login.encryption;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;
import crypto.Decryptor;

public class EncryptedPassword extends Password {

    private final String encryptedText;
    private final Decryptor decryptor;
    /**
     * Stays absent if decrypt throws, so a later call tries again.
     */
    private Optional<String> cachedPlainText = Optional.absent();

    public EncryptedPassword(String encryptedText, Decryptor decryptor) {
        this.encryptedText = encryptedText;
        this.decryptor = decryptor;
    }

    @Override
    public String getPlainText() throws CryptoException {
        if (cachedPlainText.isPresent()) {
            return cachedPlainText.get();
        } else {
            String plain = decryptor.decrypt(encryptedText);
            cachedPlainText = Optional.of(plain);
            return plain;
        }
    }

    @Override
    public String getEncryptedText() throws CryptoException {
        return encryptedText;
    }
}
