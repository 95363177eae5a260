package app.fentelin

import androidx.fragment.app.FragmentActivity

/**
 * Attach and detach of the indoor map fragment, with the activity hosting it.
 */
sealed class IndoorMapFragmentLifecycleEvent {
    abstract val activity: FragmentActivity

    data class Attached(override val activity: FragmentActivity) : IndoorMapFragmentLifecycleEvent()

    data class Detached(override val activity: FragmentActivity) : IndoorMapFragmentLifecycleEvent()
}
