package app.destination

import java.util.Timer
import javax.inject.Inject

/**
 * Hands out timers to ForegroundTracker: a new Timer on each call, since a cancelled Timer cannot
 * be scheduled again.
 */
class TimerProvider @Inject constructor() {
    fun get(): Timer = Timer()
}
