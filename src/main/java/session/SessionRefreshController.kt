package session

import app.gateway.Gateway
import app.navigation2.NavigationState
import app.navigation2.ScreenChange
import app.refresh2.StateProvider
import app.screen.refresh.EventLogger
import app.screen.refresh.ScreenRefreshEvent
import app.state.ClientRefreshEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import navigation.tabs.RecordSource
import properties.ObservableProvider
import properties.RefreshState

/**
 * Client refresh of the session: while the instance's configuration enables it, refresh actions
 * and navigation changes go to the gateway, which hands out the refresh events of the screens.
 */
class SessionRefreshController(
    private val logger: EventLogger,
    private val clientRefreshConfigurationObserver: ObservableProvider,
    private val refreshEventObserver: StateProvider,
    private val userNavigationObserver: RecordSource,
    private val refreshLogicHandler: Gateway,
) : SessionSource {

    private val disposables = CompositeDisposable()

    init {
        clientRefreshConfigurationObserver.observe()
            .map { it.config.refreshState != RefreshState.Disabled }
            .distinctUntilChanged()
            .subscribe(::onEnabledChanged, ::logFailure)
    }

    private fun onEnabledChanged(enabled: Boolean) {
        // Pending screens of the previous configuration are dropped either way.
        disposables.clear()
        refreshLogicHandler.clearScreens()
        if (enabled) {
            logger.log(ScreenRefreshEvent.Enabled)
            observeSession()
        } else {
            logger.log(ScreenRefreshEvent.Disabled)
        }
    }

    private fun observeSession() {
        disposables.add(refreshEventObserver.states
            .subscribe(refreshLogicHandler::onRefreshEvent, ::logFailure))
        disposables.add(userNavigationObserver.recordStream
            .subscribe(refreshLogicHandler::onScreenChange, ::logFailure))
        // A deep link's changes come with its state; a tab's come through the record stream.
        disposables.add(userNavigationObserver.records
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap(::screenChanges)
            .subscribe(refreshLogicHandler::onScreenChange, ::logFailure))
    }

    private fun screenChanges(state: NavigationState): Flowable<ScreenChange> = when (state) {
        is NavigationState.Tabs -> {
            refreshLogicHandler.onTabSelected(state.currentTab)
            Flowable.empty()
        }
        is NavigationState.DeepLink -> state.screenChangeEventFlowable
    }

    private fun logFailure(error: Throwable) {
        logger.log(ScreenRefreshEvent.GenericFailure(error))
    }

    override fun setListener(listener: ScreenRefreshEvent) {
        logger.log(listener)
    }

    override fun getDeviceToken(authToken: String): Completable = refreshLogicHandler.refreshScreen(authToken)

    override fun getState(): Flowable<ClientRefreshEvent> = refreshLogicHandler.screenEvents

    override fun isEnabled(): Boolean =
        clientRefreshConfigurationObserver.value.refreshState != RefreshState.Disabled
}
