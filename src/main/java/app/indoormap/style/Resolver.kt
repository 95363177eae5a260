package app.indoormap.style

/**
 * Resolves the indoor map's theme colour as a hex string.
 */
interface Resolver {
    fun resolve(): Result<String?>
}
