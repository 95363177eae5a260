/*
 * Supplies an RxJava Observable stream of RefreshAction values.
 */
package app.refresh2;

import io.reactivex.Observable;

public interface StateProvider {
    Observable<RefreshAction> getStates();
}
