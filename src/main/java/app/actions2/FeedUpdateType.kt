/*
 * Picks the slot FeedsCache writes: Replace the primary feeds, Append the secondary.
 */
package app.actions2

sealed class FeedUpdateType {
    object Replace: FeedUpdateType()
    object Append: FeedUpdateType()
}
