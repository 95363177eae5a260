package background

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler of background IO work.
 */
object IoScheduler {

    @JvmStatic
    fun get(): Scheduler = Schedulers.io()
}
