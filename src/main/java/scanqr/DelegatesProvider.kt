package scanqr

/**
 * The delegates of the device trust feature as the SDK's graph hands them on
 * (app.di3.AppModule.provideDelegates); AdaptiveAuthDelegate is one.
 */
interface DelegatesProvider
