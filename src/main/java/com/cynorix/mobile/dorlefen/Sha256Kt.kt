package com.cynorix.mobile.dorlefen

import java.security.MessageDigest

/**
 * Returns the lowercase hex SHA-256 digest of this string's UTF-8 bytes.
 */
fun String.sha256Hex(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val hash = digest.digest(this.toByteArray())
    var result = ""
    for (i in hash.indices) {
        // Zero-padding keeps every byte two characters, e.g. 0x0a gives "0a", so 64 total.
        result += "%02x".format(hash[i])
    }
    return result
}
