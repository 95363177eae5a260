/*
 * Static facade of the analytics SDK. The first start records the application context and options,
 * then builds one EventBus with its event and detection layers. Every start then posts the new
 * SdkContext, its stored tracking level and a bare broadcast. Other calls either post broadcasts
 * to that bus, reach the user store through the sticky user broadcast, or write straight to the
 * session reporter and third-party id singletons. Calls that post to the bus skip the post while
 * it is null. start, stop, reset and setTrackingConsent are synchronized on the class.
 */
package com.zennetec.analytics;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.zennetec.analytics.internal.ConfigFactory;
import com.zennetec.analytics.internal.layers.api.broadcasts.BareBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.TextBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.TrackingLevelBroadcast;
import com.zennetec.analytics.internal.layers.common.EventLayer;
import com.zennetec.analytics.internal.layers.detection.ForegroundDetector;
import com.zennetec.analytics.internal.layers.detection.action.KeyActionDetector;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.GestureEventDetector;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchActionDetector;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TouchDetector;
import com.zennetec.analytics.internal.layers.detection.base.ActivityHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.base.ViewRegistry;
import com.zennetec.analytics.internal.layers.detection.base.WindowEventListener;
import com.zennetec.analytics.internal.layers.detection.crash.CrashDetector;
import com.zennetec.analytics.internal.layers.detection.display_config.DisplayConfigTracker;
import com.zennetec.analytics.internal.layers.detection.menu.MenuDetector;
import com.zennetec.analytics.internal.layers.detection.menu.MenuTitleTracker;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeDetector;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeTracker;
import com.zennetec.analytics.internal.layers.detection.screen_change.ScreenChangeType;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeEvent;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkInfo;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkState;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkChangedBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionLifecycleManager;
import com.zennetec.analytics.internal.layers.lifecycle.users.UserLayer;
import com.zennetec.analytics.internal.layers.lifecycle.users.UserStore;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserBroadcast;
import com.zennetec.analytics.internal.layers.network.Networker;
import com.zennetec.analytics.internal.layers.network.RetryScheduler;
import com.zennetec.analytics.internal.layers.network.UploadManager;
import com.zennetec.analytics.internal.layers.store.EventStore;
import com.zennetec.analytics.internal.layers.store.SessionReporter;
import com.zennetec.analytics.internal.layers.store.SessionStoreManager;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.DeviceUtils;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.ThirdPartyIds;
import com.zennetec.analytics.internal.utils.ThreadUtils;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Public entry of the analytics SDK. {@link #start(String, String, StartOptions)} builds the layers
 * once and announces the new {@link SdkContext}; the other calls are turned into broadcasts or go
 * to the current user and session.
 */
public final class SNAnalytics
{
    /** Lowest {@link Logger} level that is logged. */
    public static int logLevel = Logger.LEVEL_INFO;

    /** The context of the last start, or {@code null} before the first start. */
    public static volatile SdkContext currInstanceContext;

    /**
     * Replaced whole by setListener; it is volatile so that a write on one thread is seen by the
     * others.
     */
    public static volatile SNAnalyticsListener listener;

    /** Handler the {@link SNAnalyticsListener} callbacks run on. */
    public static final Handler SDK_CALLBACKS_HANDLER = ThreadUtils.mainHandler;

    /** Base URL of the analytics server. */
    public static volatile String BaseURL;

    public static final String SDKVersion = BuildConfig.VERSION_NAME;

    /**
     * DomainId and DomainName are overwritten on every start that has options, even with null
     * values. BaseURL, by contrast, keeps its value when the options carry no server URL.
     */
    public static volatile String DomainId;

    public static volatile String DomainName;

    /**
     * Stays null until the first start builds the layers, and every call that posts to it checks
     * it first.
     */
    static EventBus broadcaster;

    /**
     * These two lists hold every layer built by createLayers, so the layers stay reachable from
     * this class.
     */
    private static final List<EventLayer> eventLayers = new ArrayList<>();

    private static final List<DetectionLayer> detectionLayers = new ArrayList<>();

    private SNAnalytics()
    {
    }

    //============================================
    //SESSION
    //============================================

    /**
     * Starts the SDK with the given API key and authorisation; sessions are recorded once the
     * user's tracking consent allows it.
     */
    public static synchronized void start( String key, String auth, StartOptions options )
    {
        // Any failure, including the reflective lookup of the application, is logged rather than
        // thrown. Fields already set before the failure keep their new values.
        try
        {
            AppContextHolder.setContext( currentApplication() );
            if( options != null )
            {
                // A null server URL keeps the BaseURL set earlier by setServerEndpoint or by a
                // previous start.
                if( options.getServerUrl() != null )
                {
                    BaseURL = options.getServerUrl();
                }
                DomainId = options.getDomainId();
                DomainName = options.getDomainName();
            }

            // Without options, the context gets null metadata.
            SdkContext sdk = new SdkContext( new SdkInfo( key, auth ), options == null ? null : options.getMetadata() );
            currInstanceContext = sdk;
            // Each start replaces both the public context and the logger's context with the new
            // one.
            AnalyticsLog.instance = sdk;

            // Layers are built only on the first start. Later starts reuse the same bus and layers
            // and only announce the new context.
            if( broadcaster == null )
            {
                createLayers();
            }

            broadcaster.postQuietly( new SdkChangedBroadcast( sdk ) );
            // Each start re-posts the tracking level saved in preferences, so the SDK comes up
            // READY or STOPPED according to the stored consent.
            postTrackingLevel( sdk, sdk.getPreferences().getTrackingLevel() );
            broadcaster.postQuietly( new BareBroadcast() );

            // The user and screen from the options go through the same public calls the app uses,
            // after the bus and context exist.
            if( options != null && options.getUserId() != null )
            {
                setUserId( options.getUserId() );
            }
            if( options != null && options.getScreenName() != null )
            {
                startScreen( options.getScreenName() );
            }
        }
        catch( Throwable t )
        {
            AnalyticsLog.logException( t, "start failed" );
        }
    }

    /**
     * Ends the current session; the layers stay in place for a later start.
     */
    public static synchronized void stop()
    {
        // The volatile context is read once, so the null check and the broadcast use the same
        // instance.
        SdkContext sdk = currInstanceContext;
        if( broadcaster == null || sdk == null )
        {
            return;
        }
        broadcaster.postQuietly( new LifecycleBroadcast( SdkState.STOPPED, sdk, null, true ) );
    }

    /**
     * Forgets the stored user and preferences of the current context.
     */
    public static synchronized void reset()
    {
        SdkContext sdk = currInstanceContext;
        if( sdk == null )
        {
            return;
        }
        // Local user state is cleared in three places: preferences, the session reporter's user id
        // and the third-party ids. A null TextBroadcast follows, the same one that setUserId(null)
        // would post.
        sdk.getPreferences().clearAll();
        SessionReporter.getInstance().setUserId( null );
        ThirdPartyIds.getInstance().clear();
        if( broadcaster != null )
        {
            broadcaster.postQuietly( new TextBroadcast( null ) );
        }
    }

    public static void setListener( SNAnalyticsListener sdkListener )
    {
        listener = sdkListener;
    }

    public static void setServerEndpoint( String url )
    {
        BaseURL = url;
    }

    /**
     * Stores the consent of the user; sessions are recorded only while tracking is enabled.
     */
    public static synchronized void setTrackingConsent( SNAnalyticsTrackingLevel level )
    {
        SdkContext sdk = currInstanceContext;
        // Consent given before start, or a null level, is dropped rather than kept for later.
        if( sdk == null || level == null )
        {
            return;
        }
        // The level is stored first, so a later start posts it again from preferences.
        sdk.getPreferences().setTrackingLevel( level );
        if( broadcaster != null )
        {
            postTrackingLevel( sdk, level );
        }
    }

    private static void postTrackingLevel( SdkContext sdk, SNAnalyticsTrackingLevel level )
    {
        TrackingLevelBroadcast tracking = new TrackingLevelBroadcast( level );
        broadcaster.postQuietly( tracking );
        // The broadcast decides whether the level enables tracking: enabled maps to READY,
        // anything else to STOPPED.
        SdkState state = tracking.isTrackingEnabled() ? SdkState.READY : SdkState.STOPPED;
        broadcaster.postQuietly( new LifecycleBroadcast( state, sdk, level, true ) );
    }

    //============================================
    //EVENTS
    //============================================

    public static void addEvent( String name )
    {
        // Both shorter overloads funnel into the three-argument form, passing null for the missing
        // properties and category.
        addEvent( name, null, null );
    }

    public static void addEvent( String name, Map<String, Object> properties )
    {
        addEvent( name, properties, null );
    }

    public static void addEvent( String name, Map<String, Object> properties, String category )
    {
        // Events sent before the first start are dropped, not queued.
        if( broadcaster == null )
        {
            return;
        }
        // The event is wrapped in a BroadcastTask posted through ThreadUtils instead of being
        // posted to the bus on the caller's thread.
        ThreadUtils.post( new BroadcastTask( name, properties, category ) );
    }

    /**
     * Records an action the user took on the current screen.
     */
    public static void addScreenAction( String action )
    {
        // A screen action is recorded as a plain event named after the action, with no properties
        // or category.
        addEvent( action );
    }

    /**
     * Names the current screen.
     */
    public static void startScreen( String screenName )
    {
        // A null screen name is ignored.
        if( broadcaster == null || screenName == null )
        {
            return;
        }
        broadcaster.postQuietly( new ScreenChangeEvent( ScreenChangeType.SCREEN_NAME, screenName, null, null, false ) );
    }

    public static void setLocation( double latitude, double longitude, float accuracy, float altitude )
    {
        // This goes straight to the session reporter and does not depend on the bus, unlike the
        // event calls.
        SessionReporter.getInstance().setDeviceInfo( new LocationData( latitude, longitude, accuracy, altitude ) );
    }

    /**
     * Records the description of the user's location as an event.
     */
    public static void setLocationDescription( String description )
    {
        // The description itself becomes the event name.
        addEvent( description );
    }

    //============================================
    //USER
    //============================================

    public static void setUserId( String userId )
    {
        // The reporter is updated even before start, but the TextBroadcast is posted only once the
        // bus exists.
        SessionReporter.getInstance().setUserId( userId );
        if( broadcaster != null )
        {
            broadcaster.postQuietly( new TextBroadcast( userId ) );
        }
    }

    public static void setUserProperty( String name, Object value )
    {
        // With no bus, or no user broadcast yet, the property is dropped.
        UserStore store = currentUserStore();
        if( store == null )
        {
            return;
        }
        try
        {
            // The store takes properties as a map, so the single pair is wrapped in a one-entry
            // map.
            store.addAll( Collections.singletonMap( name, value ) );
        }
        catch( Exception e )
        {
            // Failures of the store are logged, not thrown to the app.
            AnalyticsLog.logException( e, "setUserProperty failed" );
        }
    }

    public static void incUserProperty( String name, double amount )
    {
        UserStore store = currentUserStore();
        if( store == null )
        {
            return;
        }
        try
        {
            store.increment( name, amount );
        }
        catch( Exception e )
        {
            AnalyticsLog.logException( e, "incUserProperty failed" );
        }
    }

    /**
     * @param floating {@code true} for an id that is not kept over restarts.
     */
    public static String generate3rdPartyId( String vendor, boolean floating )
    {
        // The flag is passed inverted: floating true becomes false in the id store's call.
        return ThirdPartyIds.getInstance().getOrCreateId( vendor, !floating );
    }

    public static void set3rdPartyId( String vendor, String id, boolean floating )
    {
        ThirdPartyIds.getInstance().setId( vendor, id, !floating );
    }

    public static void installJavascriptInterface( WebView webView )
    {
        // This does not check that start has run; it only posts a WebViewInjector task through
        // ThreadUtils.
        ThreadUtils.post( new WebViewInjector( webView ) );
    }

    //============================================
    //SETUP
    //============================================

    private static UserStore currentUserStore()
    {
        if( broadcaster == null )
        {
            return null;
        }
        // The store is taken from the sticky UserBroadcast on the bus; the result is null while no
        // user broadcast is held.
        UserBroadcast user = broadcaster.getSticky( UserBroadcast.class );
        return user == null ? null : user.getUser().getStore();
    }

    private static Context currentApplication() throws Exception
    {
        // Any reflective failure is thrown up to start, which logs it.
        return (Context) Class.forName( "android.app.ActivityThread" )
                .getMethod( "currentApplication" )
                .invoke( null );
    }

    private static void createLayers()
    {
        // Three handler threads are created: one for the event layers' lifecycle work, one for the
        // event store's work, and one for touch detection.
        EventBus bus = new EventBus();
        Handler lifecycleHandler = ThreadUtils.newHandlerThread( "SNAnalytics" );
        Handler workHandler = ThreadUtils.newHandlerThread( "SNAnalyticsStore" );
        Handler touchHandler = ThreadUtils.newHandlerThread( "SNAnalyticsTouch" );

        Networker networker = new Networker();
        // Every event layer shares the bus and the lifecycle handler, and the upload and retry
        // managers share one Networker.
        eventLayers.add( new UserLayer( bus, lifecycleHandler ) );
        eventLayers.add( new SessionLifecycleManager( bus, lifecycleHandler, DeviceUtils::getElapsedRealtime ) );
        // The event store gets both the main handler and its own work thread.
        eventLayers.add( new SessionStoreManager( bus, lifecycleHandler, new EventStore( ThreadUtils.mainHandler, workHandler ) ) );
        eventLayers.add( new UploadManager( bus, lifecycleHandler, networker ) );
        eventLayers.add( new RetryScheduler( bus, lifecycleHandler, networker ) );

        // The activity host also becomes the app context provider. Its wrapped detection host is
        // shared by the detectors for screens, menus, keys and touches.
        ActivityHost activityHost = ConfigFactory.createDetection();
        AppContextHolder.setContextProvider( activityHost );
        DetectionHost detectionHost = ConfigFactory.wrapDetection( activityHost );
        // The registry is shared between the touch detector and the window listener attached
        // below.
        ViewRegistry viewRegistry = new ViewRegistry();

        detectionLayers.add( new ForegroundDetector( bus, activityHost ) );
        detectionLayers.add( new CrashDetector( bus ) );
        detectionLayers.add( new ScreenChangeDetector( ThreadUtils.mainHandler, bus, activityHost, detectionHost ) );
        detectionLayers.add( new ScreenChangeTracker( bus, detectionHost ) );
        detectionLayers.add( new DisplayConfigTracker( bus, activityHost ) );
        detectionLayers.add( new MenuDetector( bus, detectionHost ) );
        detectionLayers.add( new MenuTitleTracker( bus, detectionHost, activityHost ) );
        detectionLayers.add( new KeyActionDetector( detectionHost, bus ) );
        detectionLayers.add( new TouchDetector( touchHandler, bus, detectionHost, viewRegistry ) );
        detectionLayers.add( new GestureEventDetector( bus ) );
        detectionLayers.add( new TouchActionDetector( bus, detectionHost ) );

        // The bus is published to the static field only after every layer is built and before any
        // detector starts.
        broadcaster = bus;
        // Only the detection layers have start called here; the event layers are only constructed.
        for( DetectionLayer layer : detectionLayers )
        {
            layer.start();
        }
        // The touched view goes to the view registry after the touch detector made its event.
        new WindowEventListener( detectionHost )
        {
            @Override
            public void onTouchDispatched( MotionEvent event, View targetView, long eventId )
            {
                viewRegistry.dispatchTouch( targetView, event );
            }
        }.attach();
    }
}
