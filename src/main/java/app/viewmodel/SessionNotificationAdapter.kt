package app.viewmodel

/**
 * The location updates of the current session: the last location the IndoorAtlas provider
 * reported while the app runs.
 */
class SessionNotificationAdapter {
    var lastLocation: CustomLocation? = null
}
