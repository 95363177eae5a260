/*
 * Copies a DirectionModeEntity field by field into a domain value, without converting or checking
 * averageSpeed or image.
 */
package app.indoormap.domain

import com.zennetec.indoormap.data.model.DirectionModeEntity

data class DirectionMode(val sysId: String, val title: String, val averageSpeed: Float, val image: String?) {

    companion object DirectionModeFactory {
        fun fromEntity(arg: DirectionModeEntity): DirectionMode {
            return DirectionMode(arg.sysId, arg.title, arg.averageSpeed, arg.image)
        }
    }
}
