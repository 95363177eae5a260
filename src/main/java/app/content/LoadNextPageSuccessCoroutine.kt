package app.content

/**
 * Coroutine operation that executes on successful load next page.
 */
internal suspend fun loadNextPageSuccessCoroutine(onSuccess: (() -> Unit)?) {
    // A null callback makes this step do nothing at all.
    onSuccess?.invoke()
}
