package com.zennetec.analytics.internal.layers.store;

import android.os.Handler;

import com.zennetec.analytics.LogEntry;
import com.zennetec.analytics.internal.layers.common.EventLayer;
import com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeEvent;
import com.zennetec.analytics.internal.layers.lifecycle.session.Session;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast;
import com.zennetec.analytics.internal.layers.store.broadcasts.SessionStoreHolder;
import com.zennetec.analytics.internal.utils.SdkPreferences;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

import java.util.HashMap;

/**
 * Handles the storage of sessions by routing session events into their session stores.
 * It persists the session using {@link BroadcastStore}.
 */
public final class SessionStoreManager extends EventLayer {

    public static final String TAG = "SessionStoreManager";

    /**
     * Active session stores, keyed by session start time.
     */
    private HashMap<Object, StoredSession> sessionStores = new HashMap();
    private String currentScreen;
    private final BroadcastStore store;

    /**
     * Creates the store layer and binds it to the given broadcast store.
     */
    public SessionStoreManager(EventBus bus, Handler handler, BroadcastStore store) {
        super(bus, handler);
        this.store = store;
        store.dispatch(this);
    }

    @Override
    public void onInit() {
        SessionStoreManager.this.subscribeWithPriority(SessionBroadcast.class, event -> {
            // put detection events into the store of their session
            handleDetectionEvent(event);
        }, -1073741825);

        SessionStoreManager.this.subscribe(SessionChangeBroadcast.class, event -> {
            // when the session state changes, update its store.
            handleSessionEvent(event);
        });
    }

    /**
     * Called when a session broadcast event is received that impacts what is captured in the session.
     *
     * @param broadcast The broadcast.
     */
    private void handleDetectionEvent(SessionBroadcast broadcast) {

        // Track the current screen name
        if (broadcast instanceof ScreenChangeEvent) {
            currentScreen = ((ScreenChangeEvent) broadcast).getScreenName();
        }

        // if the broadcast is valid and the event is designated to be captured in the session, persist it.
        if(broadcast.isValid() && broadcast.getSession() != null)
        {
            StoredSession session = getStoreFor(broadcast.getSession());
            if (session != null) {
                store.replace(broadcast, session);
            } else {
                Logger.debug(TAG, SdkPreferences.decode(""), broadcast);
            }
        }
    }


    /**
     * Called when a session lifecycle event is received. Creates, updates, stores or drops the session store.
     *
     * @param event The session change event.
     */
    private void handleSessionEvent(SessionChangeBroadcast event) throws Exception {

        switch(event.info){
            case STARTED:{
                // start new session store
                Session session = event.session;
                StoredSession newStore = store.load(session);
                sessionStores.put(session.getStartTime(), newStore);
                break;
            }
            case TERMINATED:{
                // drop the session store and store it
                StoredSession sessionStore = getStoreFor(event.session);
                removeSession(sessionStore);
                store.store(sessionStore);
                break;
            }
            case ENDED:{
                // store the finished session asynchronously.
                StoredSession sessionStore = getStoreFor(event.session);
                sendSession(sessionStore);
                removeSession(sessionStore);
                break;
            }
            case UPDATED:{
                if (currentScreen != null) {
                    // update configuration based on the current screen
                    event.session.getConfig().setSetting(currentScreen);
                }
                break;
            }
        }
    }

    /**
     * Sends the given stored session to the {@link BroadcastStore} for storage.
     *
     * @param session The stored session.
     */
    private void sendSession(StoredSession session) {
        Logger.debug(TAG, LogEntry.decode(""), session);

        // Sessions with crash info are stored without a completion callback.
        Runnable listener = null;
        if (session.getSession().hasCrashInfo() == false) {
            listener = () -> SessionStoreManager.this.notifySessionStored(session);
        }
        store.storeAsync(session, listener);
    }

    /**
     * Broadcast an event to indicate session storage success.
     *
     * @param session The session that was stored.
     */
    private void notifySessionStored(StoredSession session) {
        SessionStoreManager.this.publish(new SessionStoreHolder(session));
    }

    /**
     * Retrieves the store for the given session.
     *
     * @param session The session.
     * @return The stored store object.
     */
    private StoredSession getStoreFor(Session session) {
        return sessionStores.get(session.getStartTime());
    }

    /**
     * Removes the given session store.
     */
    private void removeSession(StoredSession session) {
        Session sessionInfo = session.getSession();
        sessionStores.remove(sessionInfo.getStartTime());

    }

}
