package app.map4

/**
 * The events a [MapProviderContract] is sent. Only a failure is sent, carrying its cause.
 */
sealed class MapProviderEvent {
    data class Failure(val throwable: Throwable) : MapProviderEvent()
}
