/*
 * Exposes navigation records both as an Observable of NavigationState and as a Flowable of
 * ScreenChange.
 */
package navigation.tabs;

import app.navigation2.NavigationState;
import app.navigation2.ScreenChange;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface RecordSource {
    Observable<NavigationState> getRecords();

    Flowable<ScreenChange> getRecordStream();
}
