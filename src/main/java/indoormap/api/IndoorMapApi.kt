package indoormap.api

/**
 * Retrofit service of the indoor map endpoints, built on the environment's base URL and client.
 */
interface IndoorMapApi
