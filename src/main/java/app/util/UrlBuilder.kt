package app.util

/**
 * Bound by AppModule2.createUrlBuilder; no caller reads a member of it.
 */
class UrlBuilder
