package time

/**
 * Gives the current time, as network tokens carry it.
 */
interface TimestampProvider {
    fun get(): Long
}
