/*
 * Holds one TLS extension: its type, length and body packet.
 */
package tls.extensions

import io.ktor.network.tls.extensions.TLSExtensionType
import io.ktor.utils.io.core.ByteReadPacket

class TlsExtension(val type: TLSExtensionType, private val length: Int, val packet: ByteReadPacket)
