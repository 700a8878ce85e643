package crypto

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException

/**
 * Password cipher of the login and MFA flows: each alias names one key kept in the Android
 * Keystore, made on first use (see KeystoreCipher). The context is taken for the callers' sake.
 */
class RsaKeyProvider(keystoreAlias: String, @Suppress("UNUSED_PARAMETER") context: Context?) :
    PasswordEncryptor {
    private val cipher = KeystoreCipher(keystoreAlias)

    @Throws(CryptoException::class)
    override fun encrypt(plainText: String): String = cipher.encrypt(plainText)

    @Throws(CryptoException::class)
    override fun decrypt(encryptedText: String): String = cipher.decrypt(encryptedText)
}
