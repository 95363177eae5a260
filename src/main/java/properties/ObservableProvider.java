package properties;

import rx.Observable3;

/**
 * Adds a stream of PropertiesUpdate on top of the current-value getter.
 */
public interface ObservableProvider extends ValueProvider {
    Observable3<PropertiesUpdate> observe();
}
