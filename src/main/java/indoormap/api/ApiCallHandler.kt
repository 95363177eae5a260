package indoormap.api

/**
 * Runs the indoor map API calls; the repositories get it with the API.
 */
interface ApiCallHandler
