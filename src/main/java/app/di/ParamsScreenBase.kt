package app.di

/**
 * Sealed marker type that declares no members.
 */
sealed class ParamsScreenBase
