package app.core2

/**
 * Instance wrapper around a static call so callers receive it as a dependency.
 */
class RxJavaPluginsWrapper {

    fun setErrorHandler(handler: bo.g_2<Throwable>) {
        to.a.B(handler)
    }
}
