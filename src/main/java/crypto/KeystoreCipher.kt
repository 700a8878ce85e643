/*
 * Encrypts and decrypts strings with an AES-256-GCM key kept in the Android keystore under one
 * alias. encrypt creates the key on first use, prefixes a fresh 12-byte IV to the ciphertext and
 * Base64-encodes the result. decrypt reverses that layout with the same alias. Every failure in
 * either direction is rethrown as CryptoException.
 */
package crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.cynorix.mobile.android.basemodule.commons.encryption.CryptoException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class KeystoreCipher(private val keystoreAlias: String) : Encryptor, Decryptor {
    /**
     * Returns early when the alias already exists, so calling it before every encryption keeps the
     * first generated key.
     */
    private fun createKeyIfMissing() {
        if (getKeyStore().containsAlias(keystoreAlias)) {
            return
        }

        // Randomized encryption is turned off so the keystore accepts the IV that encrypt
        // generates and passes in itself.
        val parameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
            keystoreAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setKeySize(256)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setRandomizedEncryptionRequired(false).build()


        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
        )
        keyGenerator.init(parameterSpec)
        keyGenerator.generateKey()
    }

    private fun getSecretKey(): SecretKey {
        // decrypt never creates the key, so decrypting before any encrypt under this alias fails
        // at this cast and surfaces as CryptoException.
        val entry = getKeyStore().getEntry(keystoreAlias, null)
        return (entry as KeyStore.SecretKeyEntry).secretKey
    }

    private fun getKeyStore(): KeyStore {
        // load(null) initializes the keystore instance, which is required before its entries can
        // be queried.
        return KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    }

    override fun encrypt(plainText: String): String {
        return try {
            // A new random 12-byte IV is drawn for each call, so the same text encrypts
            // differently each time.
            val iv = ByteArray(12)
            SecureRandom().nextBytes(iv)

            createKeyIfMissing()

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The 128-bit GCM tag adds 16 bytes to the output.
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), GCMParameterSpec(128, iv))

            val outputStream = ByteArrayOutputStream()
            // Closing the stream through use finishes the cipher and writes the tag, so the buffer
            // is read only afterwards.
            CipherOutputStream(outputStream, cipher).use {
                it.write(plainText.toByteArray(StandardCharsets.UTF_8))
            }
            // Layout is IV, ciphertext, tag: a 5-byte text gives 12 + 5 + 16 = 33 bytes, which
            // encodes to 44 Base64 characters.
            val ivAndCipherText = iv + (outputStream.toByteArray())
            Base64.encodeToString(ivAndCipherText, Base64.DEFAULT)
        } catch (e: Exception) {
            throw CryptoException(e)
        }
    }

    override fun decrypt(encryptedText: String): String {
        return try {
            // The first 12 bytes are the IV, the rest is the cipher text.
            val ivAndCipherText = Base64.decode(encryptedText, Base64.DEFAULT)
            // Input shorter than 12 bytes throws at the IV slice below and is reported as
            // CryptoException.
            val cipherText = ivAndCipherText.sliceArray(12 until ivAndCipherText.size)
            val iv = ivAndCipherText.sliceArray(0 until 12)

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), GCMParameterSpec(128, iv))
            val stream = CipherInputStream(ByteArrayInputStream(cipherText), cipher)

            stream.use {
                var bs = ByteArray(0)
                var b: Int
                // Reads single bytes until the stream returns -1, appending each to bs.
                while (it.read().also { b = it } != -1) {
                    bs += b.toByte()
                }
                String(bs, 0, bs.size, StandardCharsets.UTF_8)
            }
        } catch (e: Exception) {
            throw CryptoException(e)
        }
    }
}
