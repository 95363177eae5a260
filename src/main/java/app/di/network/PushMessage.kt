package app.di.network

/**
 * A push message parsed by the push service; each kind of push implements it.
 */
interface PushMessage
