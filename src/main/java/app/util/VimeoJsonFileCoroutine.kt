/*
 * Suspends until the deferred finishes, then returns its value or throws its failure.
 */
package app.util

import kotlinx.coroutines.Deferred

internal suspend fun VimeoJsonFileCoroutine(deferred: Deferred<Any>) = deferred.await()
