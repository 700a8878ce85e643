/*
 * Wraps an already encrypted password and decrypts it lazily with the given Decryptor. The plain
 * text is kept after the first successful call.
 */
package com.cynorix.mobile.android.core.commons.encryption;

import crypto.Decryptor;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;

public class EncryptedPassword extends Password {

    private final String encryptedText;
    private Optional<String> cachedPlainText = Optional.absent();
    private final Decryptor decryptor;

    public EncryptedPassword(String encryptedText, Decryptor decryptor) {
        this.encryptedText = encryptedText;
        this.decryptor = decryptor;
    }

    @Override
    public String getEncryptedText() throws CryptoException {
        return encryptedText;
    }

    @Override
    public String getPlainText() throws CryptoException {
        // If decrypt throws CryptoException, nothing is cached and a later call retries. Once it
        // succeeds, later calls return the cached text without decrypting again.
        if (cachedPlainText.isPresent()) {
            return cachedPlainText.get();
        }else{
            String plainText = decryptor.decrypt(encryptedText);
            cachedPlainText = Optional.of(plainText);
            return plainText;
        }
    }
}
