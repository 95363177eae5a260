package com.zennetec.mobilesky

import android.app.Application
import app.core2.AppDelegate
import app.data2.SdkManager
import app.di5.AppComponent
import app.di5.DaggerAppComponent
import com.zennetec.mobilesky.utils.BundleCache
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.analytics.AnalyticsTracker
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Provider
import net.gotev.uploadservice.UploadServiceConfig

/**
 * The Application: builds the DI graph (app.di5.AppComponent) at start and hands out the
 * injectors of the activities, fragments, services and receivers.
 */
class SkyNowApp : Application(), HasAndroidInjector {

    /** Set by AppComponent.inject(SkyNowApp). */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /** Set by AppComponent.inject(SkyNowApp). */
    lateinit var bundleCache: BundleCache

    /** Set by AppComponent.inject(SkyNowApp). */
    lateinit var analyticsTrackerProvider: Provider<AnalyticsTracker>

    /** Set by AppComponent.inject(SkyNowApp). */
    lateinit var appDelegate: AppDelegate

    lateinit var appComponent: AppComponent
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        UploadServiceConfig.initialize(this, getString(R.string.upload_notification_channel_id), SdkManager.isDebugBuild())
        appComponent = DaggerAppComponent.builder()
            .application(this)
            .build()
        appComponent.inject(this)
        appDelegate.initialize(this)
        appDelegate.start(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Applies the analytics level chosen before sign-in to the signed-in instance's tracker; before
     * an instance is chosen there is none, and nothing is applied.
     */
    fun initAnalytics() {
        analyticsTrackerProvider.get()?.applyInitialAnalyticsOpt()
    }

    companion object {
        private lateinit var instance: SkyNowApp

        @JvmStatic
        fun getInstance(): SkyNowApp = instance

        /** The bundle cache that screens pass their large arguments through. */
        @JvmStatic
        val session: BundleCache
            get() = instance.bundleCache

        @JvmStatic
        fun isLoggedIn(): Boolean = SdkManager.getInstance()?.isAuthenticated ?: false
    }
}
