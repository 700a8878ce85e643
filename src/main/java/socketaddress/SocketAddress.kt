/*
 * Creates inet socket addresses and reads host and port, giving "" and 0 for other address types.
 */
package socketaddress

import java.net.InetSocketAddress
import java.net.SocketAddress

fun createSocketAddress(hostname: String, port: Int): SocketAddress = InetSocketAddress(hostname, port)

val SocketAddress.hostname get() = (this as? InetSocketAddress)?.hostName.orEmpty()
val SocketAddress.port get() = (this as? InetSocketAddress)?.port ?: 0
