package app.gateway;

import app.link.LinkItem;
import app.navigation2.ScreenChange;
import app.refresh2.RefreshAction;
import app.state.ClientRefreshEvent;
import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * Outbound operations; observeRefreshEvents delivers ClientRefreshEvent values.
 */
public interface Gateway {

    b sendMessage(String message);

    void navigate(ScreenChange screen);

    void reset();

    void dispatchRefresh(RefreshAction action);

    void selectScreen(LinkItem.ScreenId screenId);

    Flowable<ClientRefreshEvent> observeRefreshEvents();
}
