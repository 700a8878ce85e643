/*
 * Pairs a device fingerprint with an encrypted token for Gson serialization, with equality, hash
 * and text form written out by hand over both fields.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import com.google.gson.annotations.Expose

class SubmitDevice(
    @Expose
    private val fingerprint: String,
    @Expose
    private val encryptedToken: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitDevice) return false
        if (fingerprint != other.fingerprint) return false
        if (encryptedToken != other.encryptedToken) return false
        return true
    }

    /**
     * Combines the two hashes as 31 times the first plus the second, so equal objects always share
     * a hash.
     */
    override fun hashCode(): Int = fingerprint.hashCode() * 31 + encryptedToken.hashCode()

    override fun toString(): String =
        "SubmitDevice(fingerprint=$fingerprint, encryptedToken=$encryptedToken)"
}
