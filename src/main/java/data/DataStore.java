package data;

import javax.inject.Inject;

/**
 * A store of the environment's session, injected into ClientSession and handed out by
 * getDataStore.
 */
public class DataStore {

    @Inject
    public DataStore() {
    }
}
