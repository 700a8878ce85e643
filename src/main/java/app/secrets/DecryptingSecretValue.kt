/*
 * Decrypts the stored text on the first read of value and caches the outcome, so later reads skip
 * the decryptor. If decrypt throws, nothing is cached and the next read tries again.
 */
package app.secrets

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException
import crypto.Decryptor

class DecryptingSecretValue(
    private val encryptedText: String?,
    private val decryptor //NULLABLE
        : Decryptor?
) :
    SecretValue() {
    private var cachedPlainText: Optional<String> = Optional.absent()

    @get:Throws(CryptoException::class)
    override val value: String
        get() {
            if (cachedPlainText.isPresent) {
                return cachedPlainText.get()
            }

            val plainText = decryptor?.decrypt(encryptedText)
            // A null decryptor or a null result is cached as an empty string.
            cachedPlainText = Optional.of(plainText ?: "")
            return if (plainText != null) plainText else ""
        }
}
