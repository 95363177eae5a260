package app.core

/**
 * What the app does when its data is to be wiped (the links component hands this on; the debug
 * drawer's data wipe calls it too).
 */
interface DataWipePolicy {
    fun wipeData()
}
