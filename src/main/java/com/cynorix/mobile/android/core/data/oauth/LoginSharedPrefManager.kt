/*
 * Keeps login state in a SharedPreferenceStore as plain flags and timestamps, with secrets stored
 * only as ciphertext. The OAuth refresh token and passwords go through an RsaKeyProvider under one
 * alias, while the access token, remember-me token and fingerprint go through a KeystoreCipher
 * under another, and each read path must use the same provider and alias as its write path. Most
 * encrypt and decrypt failures are logged through ErrorLogger and end as an empty string or a
 * skipped write instead of a thrown exception. removeOAuthTokens clears the token, fingerprint and
 * OAuth flag keys together.
 */
package com.cynorix.mobile.android.core.data.oauth

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import crypto.KeystoreCipher
import crypto.RsaKeyProvider
import app.secrets.DecryptingSecretValue
import app.secrets.EncryptingSecretValue
import preferences.SharedPreferenceStore

class LoginSharedPrefManager(private val sharedPreferences: SharedPreferenceStore) {

    fun clearUserId() {
        sharedPreferences.remove(KEY_LOGIN_ID)
    }

    @VisibleForTesting
    fun getAESDecryptedPassword(accessToken: String?): EncryptingSecretValue {
        val keystoreCipher =
            KeystoreCipher("password_encryption_alias_aes")
        return EncryptingSecretValue(accessToken, keystoreCipher)
    }

    /**
     * Decrypts the stored refresh token with an RsaKeyProvider under the same alias that
     * setKeyOAuthRefreshToken writes with. Only CryptoException is caught and logged, which leaves
     * an empty string as the result; any other exception from decryption reaches the caller.
     */
    fun getOAuthRefreshToken(context: Context?): String {
        val rsaKeyProvider =
            RsaKeyProvider("password_encryption_alias", context)
        var refreshToken = ""
        val encryptedCredentials =
            sharedPreferences.getString(
                KEY_OAUTH_REFRESH_TOKEN,
                ""
            )
        val encryptedToken = DecryptingSecretValue(
            encryptedCredentials,
            rsaKeyProvider
        )
        try {
            refreshToken = encryptedToken.value
        } catch (e: CryptoException) {
            ErrorLogger.log(TAG, e)
        }
        return refreshToken
    }

    /**
     * This is used to get Plain text from preferences which were stored encrypted
     *
     * @param key - Key where Plain text stored
     * @return - Plain text password or empty string if no password exist
     */
    fun getPlainText(key: String): String {
        val encryptedUserCredentials =
            sharedPreferences.getString(
                key,
                ""
            )
        var access_token =
            ""
        // An absent or empty entry skips decryption and returns the empty string, and a decrypt
        // failure is logged and also yields an empty string, so callers cannot tell the two cases
        // apart.
        if (encryptedUserCredentials.isNotEmpty()) {
            val encryptedToken = DecryptingSecretValue(
                encryptedUserCredentials,
                KeystoreCipher("password_encryption_alias_aes")
            )
            encryptedToken.runCatching {
                access_token = value
            }.onFailure {
                ErrorLogger.log(TAG, it)
            }
        } else {
            access_token = encryptedUserCredentials
        }
        return access_token
    }

    fun getPlainTextForPassword(context: Context?, password: String?): String {
        // Null or blank input returns an empty string without building a key provider. The return
        // inside let leaves the whole function with the decrypted text, or with an empty string
        // when decryption fails and is logged.
        return password?.takeIf { it.isNotBlank() }?.let {
            val rsaKeyProvider =
                RsaKeyProvider(
                    "password_encryption_alias",
                    context
                )
            var decryptedPassword = ""
            DecryptingSecretValue(
                it,
                rsaKeyProvider
            ).run {
                runCatching {
                    decryptedPassword = value
                }.onFailure {  ErrorLogger.log(TAG, it) }
            }
            return decryptedPassword
        } ?: ""
    }

    /**
     * RSA counterpart of getAESDecryptedPassword: setKeyOAuthRefreshToken stores its
     * encryptedValue, and getOAuthRefreshToken and getPlainTextForPassword decrypt under the same
     * alias.
     */
    fun getRSADecryptedPassword(
        context: Context?,
        password: String?
    ): EncryptingSecretValue {
        val keystoreCipher =
            RsaKeyProvider("password_encryption_alias", context)
        return EncryptingSecretValue(password, keystoreCipher)
    }

    /**
     * Stored as an Int, so setKeyLoginId keeps only the low 32 bits: 4_294_967_301 is written and
     * read back as 5. Reads 0 when no id is stored or after clearUserId.
     */
    val userId: Long
        get() = sharedPreferences.getInt(
            KEY_LOGIN_ID,
            DEFAULT_INT
        ).toLong()

    fun isBiometricPromptDisplayed(): Boolean =
        sharedPreferences.getBoolean(
            KEY_BIOMETRIC_PROMPT,
            DEFAULT_BOOLEAN
        )

    /**
     * Reads a literal key instead of a companion constant; false when never stored.
     */
    fun isBiometricUserPreferenceEnabled(): Boolean =
        sharedPreferences.getBoolean(
            "BIOMETRIC_IS_SELECTED",
            DEFAULT_BOOLEAN
        )

    fun isManualOrBiometricLogin(): Boolean {
        return sharedPreferences.getBoolean(
            KEY_MANUAL_BIOMETRIC,
            DEFAULT_BOOLEAN
        )
    }

    /**
     * Only checks that some ciphertext is stored and does not decrypt it, so a value that later
     * fails in getOAuthRefreshToken still counts as available.
     */
    val isOAuthRefreshTokenAvailable: Boolean
        get() = sharedPreferences.getString(
            KEY_OAUTH_REFRESH_TOKEN,
            ""
        ).isNotEmpty()

    val lastLoginTimeStamp: Long
        get() = sharedPreferences.getLong(
            KEY_LAST_LOGIN_TIME_STAMP,
            DEFAULT_LONG
        )

    val isRememberMeTokenAvailable: Boolean
        get() = sharedPreferences.getString(KEY_REMEMBER_ME_TOKEN, "")
            .isNotEmpty()

    fun removeAccessToken() =
        sharedPreferences.remove(KEY_DEFAULT_ACCESS_TOKEN)


     /**
      * Clears the refresh token, both OAuth flags, and the access, remember-me and fingerprint
      * entries, but leaves the login id, timestamps and biometric flags. It then marks
      * notification registration to be tried again.
      */
     fun removeOAuthTokens() {
        sharedPreferences.remove(KEY_OAUTH_REFRESH_TOKEN)
        sharedPreferences.remove(KEY_OAUTH_REFRESH_SESSION_REQUIRED)
        sharedPreferences.remove(KEY_FIRST_OAUTH_AUTHENTICATION)
        removeAccessToken()
        sharedPreferences.remove(KEY_REMEMBER_ME_TOKEN)
        sharedPreferences.remove(KEY_FINGERPRINT)
        setTryNotificationRegistration(true)
    }

     /**
      * Stores 0, which matches DEFAULT_LONG, so lastLoginTimeStamp reads the same as if it had
      * never been set.
      */
     fun resetLastLoginTimeRefresh() =
         setLastLoginTimeRefresh(
             false
         )

     fun setBiometricPromptDisplayed(hasDisplayed: Boolean) =
        sharedPreferences.putBoolean(
            KEY_BIOMETRIC_PROMPT,
            hasDisplayed
        )

    fun setFingerprint(fingerprint: String?) {
        // runCatching catches any throwable, so a failed encryption is logged and leaves the
        // previously stored fingerprint in place.
        runCatching {
            val encryptedFingerprint = getAESDecryptedPassword(fingerprint)
            sharedPreferences.putString(
                KEY_FINGERPRINT,
                encryptedFingerprint.encryptedValue
            )
        }.onFailure {
            ErrorLogger.log(TAG, it)
        }

    }

     fun setKeyLoginId(userId: Long) =
         sharedPreferences.putInt(
             KEY_LOGIN_ID,
             userId.toInt()
         )

     fun setKeyOAuthRefreshToken(refreshToken: String?, context: Context?) {
        // Unlike the AES setters, only CryptoException is caught here; on that failure the old
        // stored token stays unchanged.
        try {
            val encryptedToken = getRSADecryptedPassword(
                context,
                refreshToken
            )
            sharedPreferences.putString(
                KEY_OAUTH_REFRESH_TOKEN,
                encryptedToken.encryptedValue
            )
        } catch (e: CryptoException) {
            ErrorLogger.log(TAG, e)
        }
    }

    fun setLastLoginTimeRefresh(isUseNowTime: Boolean) {
        val timeValue = if (isUseNowTime) {
            DateUtil.currentTimeMillis()
        } else {
            0L
        }
        sharedPreferences.putLong(
            KEY_LAST_LOGIN_TIME_STAMP,
            timeValue
        )
    }


     fun setManualOrBiometricLogin(isLogin: Boolean) {
        sharedPreferences.putBoolean(
            KEY_MANUAL_BIOMETRIC,
            isLogin
        )
    }

     fun setOAuthAccessToken(accessToken: String) {
        runCatching {
            val encryptedToken = getAESDecryptedPassword(accessToken)
            sharedPreferences.putString(
                KEY_DEFAULT_ACCESS_TOKEN,
                encryptedToken.encryptedValue
            )
        }.onFailure {
            ErrorLogger.log(TAG, it)
        }
    }

     fun setRememberMeToken(rememberMeToken: String?) {
        runCatching {
            val rememberMeEncryptedPassword = getAESDecryptedPassword(rememberMeToken)
            sharedPreferences.putString(
                KEY_REMEMBER_ME_TOKEN,
                rememberMeEncryptedPassword.encryptedValue
            )
        }.onFailure {
            ErrorLogger.log(TAG, it)
        }

    }

     fun setTryNotificationRegistration(shouldTry: Boolean) =
         sharedPreferences.putBoolean(
             KEY_TRY_NOTIFICATION_HUB_REGISTRATION, shouldTry
         )

     /**
      * Defaults to true, so registration is tried until setTryNotificationRegistration(false) is
      * stored.
      */
     fun shouldTryNotificationRegistration(): Boolean =
         sharedPreferences.getBoolean(
             KEY_TRY_NOTIFICATION_HUB_REGISTRATION,
             true
         )

    companion object {
        private val TAG: String = LoginSharedPrefManager::class.java.simpleName
        const val KEY_LOGIN_ID: String = "KEY_LOGIN_ID"
        const val KEY_BIOMETRIC_PROMPT: String = "KEY_BIOMETRIC_PROMPT"
        const val KEY_MANUAL_BIOMETRIC: String = "KEY_MANUAL_BIOMETRIC"
        const val KEY_FIRST_OAUTH_AUTHENTICATION: String = "KEY_FIRST_OAUTH_AUTHENTICATION"
        const val KEY_OAUTH_REFRESH_SESSION_REQUIRED: String = "KEY_OAUTH_REFRESH_SESSION_REQUIRED"
        private const val KEY_LAST_LOGIN_TIME_STAMP: String = "KEY_LAST_LOGIN_TIME_STAMP"
        const val KEY_DEFAULT_ACCESS_TOKEN: String = "KEY_DEFAULT_ACCESS_TOKEN"
        const val KEY_OAUTH_REFRESH_TOKEN: String = "KEY_OAUTH_REFRESH_TOKEN"
        const val KEY_REMEMBER_ME_TOKEN: String = "KEY_REMEMBER_ME_TOKEN"
        const val KEY_FINGERPRINT: String = "KEY_FINGERPRINT"
        private const val DEFAULT_INT = 0
        private const val DEFAULT_LONG: Long = 0
        private const val DEFAULT_BOOLEAN = false

        const val KEY_TRY_NOTIFICATION_HUB_REGISTRATION: String =
            "KEY_TRY_NOTIFICATION_HUB_REGISTRATION"

        private const val MILLIS_IN_MINUTE = 60000

        // 29 minutes: 29 * 60_000 = 1_740_000 milliseconds.
        const val MILLIS_IN_LOGIN_SESSION_TIMEOUT: Int = 29 * MILLIS_IN_MINUTE
    }
}
