// Stand-in for gotev upload service 4.x's GlobalRequestObserver (only 3.3 is served here): while registered, hands every upload event to its delegate on the main thread.
package net.gotev.uploadservice.observer.request

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Events reach the delegates from an in-process list through the main thread's Handler, not as
 * status broadcasts to a registered receiver as in the library.
 */
class GlobalRequestObserver(
    private val application: Application,
    private val delegate: RequestObserverDelegate
) {

    fun register() {
        observers.addIfAbsent(this)
    }

    fun unregister() {
        observers.remove(this)
    }

    internal companion object {
        private val observers = CopyOnWriteArrayList<GlobalRequestObserver>()
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        private fun dispatch(event: (RequestObserverDelegate) -> Unit) {
            mainHandler.post {
                for (observer in observers) {
                    event(observer.delegate)
                }
            }
        }

        fun dispatchProgress(context: Context, info: UploadInfo) = dispatch { it.onProgress(context, info) }

        fun dispatchSuccess(context: Context, info: UploadInfo, response: ServerResponse) =
            dispatch { it.onSuccess(context, info, response) }

        fun dispatchError(context: Context, info: UploadInfo, exception: Throwable) =
            dispatch { it.onError(context, info, exception) }

        fun dispatchCompleted(context: Context, info: UploadInfo) = dispatch { it.onCompleted(context, info) }
    }
}
