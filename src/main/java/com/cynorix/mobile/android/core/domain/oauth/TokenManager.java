package com.cynorix.mobile.android.core.domain.oauth;

import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException;

/**
 * Tokens and credentials of the session. Declared in Java so that Kotlin callers may use both
 * the accessor and the property form (oAuthAccessToken / getOAuthAccessToken()).
 */
public interface TokenManager {
    boolean isRememberMeTokenAvailable();

    String getDecryptedPassword(String password);

    /**
     * Declared for Java callers, which must catch CryptoException; decryption declares no
     * exception.
     */
    String getEncryptedPassword(String password) throws CryptoException;

    void removeOAuthTokens();

    String getOAuthAccessToken();

    void setOAuthAccessToken(String accessToken);

    boolean isTokenExpired();

    String getRememberMeToken();

    void setRememberMeToken(String rememberMeToken);

    String getFingerprint();

    void setFingerprint(String fingerprint);
}
