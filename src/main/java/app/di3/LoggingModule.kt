package app.di3

/**
 * Module slot of the SDK component's builder (AppComponent.Builder.loggingModule); it binds
 * nothing of its own.
 */
class LoggingModule
