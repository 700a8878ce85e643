package tls.extensions

import io.ktor.network.tls.extensions.PointFormat

/**
 * Default pointformat setting
 */
val supportedPointFormats = listOf(
    PointFormat.UNCOMPRESSED,
    PointFormat.ANSIX962_COMPRESSED_PRIME,
    PointFormat.ANSIX962_COMPRESSED_CHAR2
)
