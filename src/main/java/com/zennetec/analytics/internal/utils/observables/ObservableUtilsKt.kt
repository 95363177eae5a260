@file:JvmName("ObservableUtilsKt")

package com.zennetec.analytics.internal.utils.observables

import android.os.Handler
import com.zennetec.analytics.internal.utils.functional.Predicate

/**
 * Adds a listener to the [Observable] that removes itself once the [Observable] registers [expected],
 * then runs the runnable, optionally on the given handler.
 */
internal fun <T> Observable<T>.addOneShotListener(
    expected: T,
    runnable: Runnable,
    handler: Handler? = null,
    optionalTag: Any? = null,
) {
    addListener(OneShotRunnableObserver(expected, this, handler, runnable, optionalTag))
}

/**
 * Adds a listener to [observable], optionally taking in a handler for the runnable to be triggered on.
 *
 * @param expected The filter that the values of [observable] are checked against before running the runnable
 * @param observable The [Observable] the listener is added to
 * @param runnable The runnable to run in a handler or on the thread that [Observable] will execute on
 * @param handler an optional handler to be specified for callbacks to be ran on. Default is null.
 * @param optionalTag an optional tag to distinguish listeners from one another. Default is null.
 */
internal fun <T> addFilteredListener(
    expected: Predicate<T>,
    observable: Observable<T>,
    runnable: Runnable,
    handler: Handler? = null,
    optionalTag: Any? = null,
) {
    observable.addListener(FilteredListener(expected, handler, runnable, optionalTag) as Listener<T>)
}

/**
 * Adds a listener to the [Observable], optionally taking in a handler for the runnable to be triggered on.
 *
 * @param expected The value that the [Observable] is expected to register before running the runnable
 * @param runnable The runnable to run in a handler or on the thread that [Observable] will execute on
 * @param handler an optional handler to be specified for callbacks to be ran on. Default is null.
 * @param optionalTag an optional tag to distinguish listeners from one another. Default is null.
 */
internal fun <T> Observable<T>.addRunnableObserver(
    expected: T,
    runnable: Runnable,
    handler: Handler? = null,
    optionalTag: Any? = null
) {
    addListener(
        RunnableObserver(
            expected = expected,
            handler = handler,
            runnable = runnable,
            tag = optionalTag
        )
    )
}

/**
 * Adds an untagged listener whose runnable runs on the thread that [Observable] will execute on.
 */
internal fun <T> Observable<T>.addDirectRunnableObserver(
    expected: T,
    runnable: Runnable
) {
    addRunnableObserver(expected, runnable, null, null)
}

/**
 * Decodes a string obfuscated with an alternating XOR key, working from the last character.
 */
fun decryptString(encoded: Any): String {
    val text = encoded as String
    val length = text.length
    val chars = CharArray(length)
    var index = length - 1
    while (index >= 0) {
        val current = text[index]
        val next = index - 1
        chars[index] = (current.code xor 0xb).toChar()
        if (next < 0) {
            break
        }
        index = next - 1
        chars[next] = (text[next].code xor 0x61).toChar()
    }
    return String(chars)
}
