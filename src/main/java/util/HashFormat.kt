package util

/**
 * Formats an identity hash as hex, so log lines can tell several instances apart.
 */
fun formatHash(hash: Int): String = Integer.toHexString(hash)
