/*
 * Returns the plain text unchanged from value and builds encryptedValue lazily. The first read
 * calls the encryptor and caches the result, and later reads return the cache.
 */
package app.secrets

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException
import crypto.Encryptor

class EncryptingSecretValue(
    private val plainText: String?,
    private val encryptor //NULLABLE
        : Encryptor?
) :
    SecretValue() {
    private var cachedEncryptedPassword: Optional<String> = Optional.absent()

    @get:Throws(CryptoException::class)
    override val value: String?
        get() = plainText

    @get:Throws(CryptoException::class)
    val encryptedValue: String
        get() {
            if (cachedEncryptedPassword.isPresent) {
                return cachedEncryptedPassword.get()
            }

            val encryptedText =
                encryptor?.encrypt(plainText)
            // A null encryptor or a null result is cached as an empty string, so it is not
            // retried. If the encryptor throws CryptoException, nothing is cached.
            cachedEncryptedPassword = Optional.of(encryptedText ?: "")
            return if (encryptedText != null) encryptedText else ""
        }
}
