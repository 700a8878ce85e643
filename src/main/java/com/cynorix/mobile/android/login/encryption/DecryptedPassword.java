/*
 * Wraps a plain-text password and encrypts it lazily: the first getEncryptedText call runs the
 * Encryptor and caches the result, and later calls return the cached value. The plain text is
 * returned exactly as given.
 */
package com.cynorix.mobile.android.login.encryption;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;
import crypto.Encryptor;

public class DecryptedPassword extends Password {

    private final String plainText;
    private final Encryptor encryptor;
    /**
     * Stays absent until an encryption succeeds; if encrypt throws, nothing is cached and the next
     * call tries again.
     */
    private Optional<String> cachedEncryptedPassword = Optional.absent();

    public DecryptedPassword(String plainText, Encryptor encryptor) {
        this.plainText = plainText;
        this.encryptor = encryptor;
    }

    @Override
    public String getPlainText() throws CryptoException {
        return plainText;
    }

    @Override
    public String getEncryptedText() throws CryptoException {
        if (cachedEncryptedPassword.isPresent()) {
            return cachedEncryptedPassword.get();
        } else {
            String encrypted = encryptor.encrypt(plainText);
            cachedEncryptedPassword = Optional.of(encrypted);
            return encrypted;
        }
    }

}
