/*
 * Each createSocket overload passes its arguments, unchanged and in the same order, to the
 * ConfigurableSocket constructor of the same shape. The factory keeps no state, so one instance
 * can serve every caller.
 */
package app.links

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.inject.Inject
import javax.net.SocketFactory

/**
 * The SocketFactory binding (AppModule2.provideSocketFactory): every socket it makes is a
 * ConfigurableSocket, created with the matching constructor.
 */
class SocketFactoryWrapper @Inject constructor() : SocketFactory() {

    /**
     * IOException is declared as in SocketFactory, so Java callers can catch whatever the
     * ConfigurableSocket constructors throw.
     */
    @Throws(IOException::class)
    override fun createSocket(): Socket = ConfigurableSocket()

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket = ConfigurableSocket(host, port)

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        ConfigurableSocket(host, port, localHost, localPort)

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket = ConfigurableSocket(host, port)

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        ConfigurableSocket(address, port, localAddress, localPort)
}
