package app.session

/**
 * The ids the app configured the SDK with: its app id and its client id.
 */
class SessionTracker {

    @Volatile
    var appId: String? = null

    @Volatile
    var clientId: String? = null
}
