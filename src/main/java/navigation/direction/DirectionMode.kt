/*
 * Holds a travel mode for directions and converts it field by field to and from the domain
 * DirectionMode, where the domain's image becomes imageRes.
 */
package navigation.direction

data class DirectionMode(
    val sysId: String,
    val title: String,
    val averageSpeed: Float,
    val imageRes: String?,
) {
    companion object Mapper {
        fun app.indoormap.domain.DirectionMode.fromDomain() = DirectionMode(
            sysId,
            title,
            averageSpeed,
            image,
        )

        fun DirectionMode.toDomain() = app.indoormap.domain.DirectionMode(
            sysId,
            title,
            averageSpeed,
            imageRes,
        )
    }
}
