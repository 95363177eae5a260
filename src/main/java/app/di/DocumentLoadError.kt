package app.di

/**
 * The parameter document could not be loaded; the screen shows the exception's message, or the
 * generic loading error when it has none.
 */
class DocumentLoadError(private val exception: Throwable) : ParamsScreenBase() {

    fun exception(): Throwable = exception
}
