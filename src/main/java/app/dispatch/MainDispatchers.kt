package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Creates [HandlerDispatcher]s that dispatch through an [android.os.Handler].
 */
object MainDispatchers {
    /** Dispatcher for the main looper, or `null` if it could not be created. */
    @JvmField
    val mainDispatcher: HandlerDispatcher? =
        runCatching { HandlerContext(createHandler(Looper.getMainLooper(), true)) }
                .getOrNull()

    /**
     * Returns a [Handler] for [looper]. When [async] is set, an asynchronous handler is
     * created where the platform offers one; otherwise returns `Handler(looper)`.
     */
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // Async handlers are only tried from API 16; older versions always get a plain Handler.
        if (async && Build.VERSION.SDK_INT >= 16) {
            if (Build.VERSION.SDK_INT >= 28) {
                // Async handler
                val method = Handler::class.java.getDeclaredMethod(
                        "createAsync",
                        Looper::class.java
                )
                // createAsync is static, so the receiver is null. A reflection failure here is not
                // caught; for mainDispatcher, runCatching turns it into null.
                return method.invoke(null, looper) as Handler
            }
            try {
                // Async constructor
                val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                )
                // The hidden constructor takes (looper, callback, async); null means no callback
                // and true makes it asynchronous.
                return constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
            }
        }
        return Handler(looper)
    }


    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createDispatcher(handler: Handler, name: String?): HandlerDispatcher = HandlerContext(handler, name)
}
