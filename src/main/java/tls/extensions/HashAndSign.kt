/*
 * Pairs a TLS hash algorithm with a signature algorithm and an optional object identifier, with
 * value equality over those three.
 */
package tls.extensions

import io.ktor.network.tls.OID
import io.ktor.network.tls.extensions.HashAlgorithm
import io.ktor.network.tls.extensions.SignatureAlgorithm

/**
 * pair of hash and signature algorithms
 * @property hashAlgorithm - hash algorithms
 * @property signatureAlgorithm - signature algorithm
 */
class HashAndSign(hash: HashAlgorithm, sign: SignatureAlgorithm, oid: OID?) {

    internal val hashAlgorithm: HashAlgorithm = hash

    /**
     * Joins the enum names; for example SHA256 and RSA give "SHA256withRSA".
     */
    internal val algorithmName: String = hash.name + "with" + sign.name

    val objectIdentifier: OID? = oid

    val signatureAlgorithm: SignatureAlgorithm = sign

    /**
     * Empty companion so extension members can be declared on HashAndSign itself.
     */
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HashAndSign) return false

        if (hashAlgorithm != other.hashAlgorithm) return false
        if (signatureAlgorithm != other.signatureAlgorithm) return false
        if (objectIdentifier != other.objectIdentifier) return false

        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31, so equal pairs hash equally; a null
     * identifier adds 0.
     */
    override fun hashCode(): Int {
        var result = hashAlgorithm.hashCode()
        result = 31 * result + signatureAlgorithm.hashCode()
        result = 31 * result + (objectIdentifier?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HashAndSign(hash=$hashAlgorithm, sign=$signatureAlgorithm, oid=$objectIdentifier)"
    }
}
