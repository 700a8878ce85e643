/*
 * Base for secret holders whose value getter may throw CryptoException.
 */
package app.secrets

import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException

abstract class SecretValue {
    @get:Throws(CryptoException::class)
    abstract val value: String?

    companion object
}
