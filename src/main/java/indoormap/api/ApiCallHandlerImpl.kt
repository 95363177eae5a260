package indoormap.api

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Call handler that delivers results on the given dispatcher (the main one).
 */
class ApiCallHandlerImpl(
    private val dispatcher: CoroutineDispatcher
) : ApiCallHandler
