/*
 * Adds an RxJava stream of PropertiesUpdate events to the current-value getter.
 */
package properties;

import io.reactivex.Observable;

public interface ObservableProvider extends ValueProvider {
    Observable<PropertiesUpdate> observe();
}
