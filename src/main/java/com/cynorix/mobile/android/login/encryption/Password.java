/*
 * Base type for a password held in one form, either encrypted or plain, with both forms readable;
 * each subclass stores one form and derives the other.
 */
package com.cynorix.mobile.android.login.encryption;

import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;

public abstract class Password {

    public static final String KEYSTORE_ALIAS = "password_encryption_alias";

    public abstract String getEncryptedText() throws CryptoException;

    public abstract String getPlainText() throws CryptoException;
}
