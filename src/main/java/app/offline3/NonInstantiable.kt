package app.offline3

/**
 * Represents a class that cannot be instantiated.
 */
sealed class NonInstantiable
