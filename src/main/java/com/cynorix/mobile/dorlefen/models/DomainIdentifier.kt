package com.cynorix.mobile.dorlefen.models

/**
 * Key of a registered domain in DorleFen.domains (e.g. "v3", "aws_mobile_private").
 */
data class DomainIdentifier(val value: String) {
    val key: String get() = value
    val id: String get() = value
    val name: String get() = value
    val identifier: String get() = value
    val domainName: String get() = value
    val domainKey: String get() = value
    val domainVersion: String get() = value

    fun key(): String = value

    @JvmName("keyText")
    fun getKey(): String = value
}
