package time

/**
 * The current Unix time, in seconds.
 */
class UnixTimeProvider : TimestampProvider {
    override fun get(): Long = System.currentTimeMillis() / 1000
}
