package app.offline3

/**
 * Represents a class that cannot be instantiated.
 */
abstract class NonInstantiable
