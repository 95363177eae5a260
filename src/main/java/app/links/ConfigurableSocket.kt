/*
 * A plain subclass of java.net.Socket whose constructors only forward their arguments to the
 * matching Socket constructors, adding no behaviour of its own.
 */
package app.links

import java.io.IOException
import java.net.InetAddress
import java.net.Socket

/**
 * Constructors that take a host and port connect immediately and may throw IOException; the
 * no-argument constructor leaves the socket unconnected.
 */
class ConfigurableSocket: Socket {
    constructor(): super()

    @Throws(IOException::class)
    constructor(host: String, port: Int) : super(host, port)

    @Throws(IOException::class)
    constructor(host: String, port: Int, localHost: InetAddress, localPort: Int) : super(
        host,
        port,
        localHost,
        localPort
    )

    @Throws(IOException::class)
    constructor(host: InetAddress, port: Int) : super(host, port)

    @Throws(IOException::class)
    constructor(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ) : super(address, port, localAddress, localPort)
}
