package data;

import javax.inject.Inject;

/**
 * The app's repository handed to NotificationActionService (its repository field); the service
 * calls nothing on it.
 */
public class AppRepository {

    @Inject
    public AppRepository() {
    }
}
