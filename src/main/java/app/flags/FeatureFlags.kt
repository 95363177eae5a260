/*
 * Exposes one toggle, Toggle.isEnabled, which returns true on every call.
 */
package app.flags

abstract class FeatureFlags {

    companion object Toggle {

        fun isEnabled(): Boolean {
            return true
        }

    }

}
