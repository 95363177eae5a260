/*
 * Opens a UrlModel in the background and then navigates to the result on the main thread.
 * Subscriptions are collected so they end when the ViewModel is cleared.
 */
package app.injection

import android.content.Context
import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.rest.models.general.UrlModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import app.deeplink.LinkResultMapper
import background.IoScheduler

class LinkHandlingViewModel constructor(
    private val linkManager: UrlLinkHandler,
    linkHandlingResultRouter: LinkResultMapper
) : ViewModel() {

    private val linkResultRouter: LinkResultMapper = linkHandlingResultRouter
    private val disposables = CompositeDisposable()

    /**
     * Handle the specified UrlModel and route the resolved link result
     */
    fun handleLink(
        urlModel: UrlModel,
        fragmentStackManager: DestinationStack,
        context: Context
    ) {
        // openUrlModel runs on the IO scheduler and navigateTo runs on the main thread. A failure
        // is only logged, so no navigation happens.
        linkManager.openUrlModel(context, urlModel)
            .subscribeOn(IoScheduler.get())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Logger.e(it) },
                onSuccess = { linkResult ->
                    linkResultRouter.navigateTo(
                        linkResult,
                        fragmentStackManager,
                        urlModel.fullUrl
                    )
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        // clear disposes pending link requests but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }
}
