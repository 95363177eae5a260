package app.di

/**
 * Marker base type that declares no members; Failed and Loaded (Java) extend it.
 */
abstract class ParamsScreenBase
