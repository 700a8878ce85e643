/*
 * Wraps a known plain-text password and produces its encrypted form lazily through the given
 * Encryptor. The result is reused after the first successful call, and the plain text is kept for
 * the object's whole lifetime.
 */
package com.cynorix.mobile.android.core.commons.encryption;

import crypto.Encryptor;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;

public class DecryptedPassword extends Password {

    private final String plainText;
    private Optional<String> cachedEncryptedPassword = Optional.absent();
    private final Encryptor encryptor;

    public DecryptedPassword(String plainText, Encryptor encryptor) {
        this.plainText = plainText;
        this.encryptor = encryptor;
    }

    @Override
    public String getEncryptedText() throws CryptoException {
        // The cache is filled only after encrypt returns. If encrypt throws CryptoException the
        // cache stays absent, and the next call tries again.
        if (cachedEncryptedPassword.isPresent()) {
            return cachedEncryptedPassword.get();
        }else{
            String encryptedText = encryptor.encrypt(plainText);
            cachedEncryptedPassword = Optional.of(encryptedText);
            return encryptedText;
        }
    }

    @Override
    public String getPlainText() throws CryptoException {
        return plainText;
    }
}
