/*
 * Turns bytes into lowercase hex text, two digits per byte, e.g. -1 becomes ff.
 */
package app.hex

object HexEncoder {
    @JvmStatic
    fun toHex(bytes: ByteArray): String =
            bytes.joinToString("") { "%02x".format(it) }
}
