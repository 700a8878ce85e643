/*
 * Lets callers ask for a password as encrypted or plain text without knowing which form was
 * stored. Either getter may throw CryptoException.
 */
package com.cynorix.mobile.android.core.commons.encryption;

import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;

public abstract class Password {

    public abstract String getEncryptedText() throws CryptoException;

    public abstract String getPlainText() throws CryptoException;

    /**
     * Shared key-store alias constant, reachable as Password.KEYSTORE_ALIAS.
     */
    public static final String KEYSTORE_ALIAS = "password_encryption_alias";

}
