/*
 * Declares the outbound contract for screens: refreshScreen returns an RxJava Completable for one
 * screen id, void callbacks report screen changes, tab selection, refresh actions and clearing,
 * and getScreenEvents exposes a Flowable.
 */
package app.gateway;

import app.navigation.LinkItem;
import app.navigation2.ScreenChange;
import app.refresh2.RefreshAction;
import app.state.ClientRefreshEvent;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Outbound operations; getScreenEvents delivers ClientRefreshEvent values.
 */
public interface Gateway {

    Completable refreshScreen(String screenId);

    void onScreenChange(ScreenChange screenChangeEvent);

    void clearScreens();

    void onRefreshEvent(RefreshAction event);

    void onTabSelected(LinkItem.ScreenId tab);

    Flowable<ClientRefreshEvent> getScreenEvents();
}
