package app.document2

/**
 * Gives the server's pagination window: how many list items one page request covers.
 */
interface ServerPaginationSettingsProvider {
    val windowSize: Int
}
