package app.notifications

/**
 * The loading row added at the end of the list while the next page is requested.
 */
class LoaderListItem : ListItem() {
    override val type: ItemType = ItemType.LOADER
}
