package tls.extensions

import io.ktor.network.tls.extensions.NamedCurve

/**
 * Default supported named curves setting
 */
val supportedNamedCurves = listOf(
    NamedCurve.secp256r1,
    NamedCurve.secp384r1
)
