/*
 * Passes a handler to RxJava's global error hook through an injectable instance.
 */
package app.core2


import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
class RxJavaPluginsWrapper {

    fun setErrorHandler(handler: Consumer<Throwable>) {
        RxJavaPlugins.setErrorHandler(handler)
    }
}
