/*
 * Error reported when navigation state is read before any state exists.
 */
package app.navigation2

sealed class NavigationException(message: String) : Throwable(message) {
    object Uninitialized : NavigationException("The Navigation state hasn't been initialized with Tabs or by a Deeplink yet.")
}
