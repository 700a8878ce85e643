package com.cynorix.mobile.android.core.domain.oauth

import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException

interface TokenManager {
    val isRememberMeTokenAvailable: Boolean
    fun getDecryptedPassword(password: String): String

    /**
     * Declared for Java callers, which must catch CryptoException; decryption declares no
     * exception.
     */
    @Throws(CryptoException::class)
    fun getEncryptedPassword(password: String): String
    fun removeOAuthTokens()
    var oAuthAccessToken: String?
    val isTokenExpired: Boolean

    var rememberMeToken: String?
    var fingerprint: String?
}
