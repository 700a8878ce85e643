/*
 * Password with no value: both its encrypted and plain forms are the empty string, and no crypto
 * is ever run.
 */
package com.cynorix.mobile.android.login.encryption;

import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;

public class EmptyPassword extends Password {

    @Override
    public String getEncryptedText() throws CryptoException {
        return "";
    }

    @Override
    public String getPlainText() throws CryptoException {
        return "";
    }
}
