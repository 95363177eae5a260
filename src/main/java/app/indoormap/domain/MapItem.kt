package app.indoormap.domain

/**
 * A point a route can start or end at: a [MapCoordinate] or a [MapNode.MapPlace]. Only a place
 * carries a sysId and a title.
 */
interface MapItem {
    val sysId: String?
        get() = null
    val title: String?
        get() = null
}
