/*
 * A sealed list-row model whose variants carry a title and a fixed type code: 1 for headers and 2
 * for attributions, which also hold a url.
 */
package listitem

import app.map.DrareVel

sealed class ListItem(open val title: String, val type: Int) {
    data class Header(override val title: String) : ListItem(title = title, type = 1)

    data class Attribution(override val title: String, val url: String) : ListItem(title = title, type = 2) {
        companion object {
            /**
             * Copies the title and url of a DrareVel.
             */
            fun DrareVel.toListItem(): Attribution = Attribution(title, url)
        }
    }

    /**
     * An empty companion, so that extension functions can be declared on ListItem.Companion.
     */
    companion object
}
