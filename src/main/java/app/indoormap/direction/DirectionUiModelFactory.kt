/*
 * Maps a navigation DirectionStep, with its optional building and floor, to a DirectionUiModel for
 * display through the single DirectionBuilder method.
 */
package app.indoormap.direction

import android.content.Context

import app.image.BitmapLoader
import indoormap.IndoorMap

import com.zennetec.requestor.mam.intune.R

import navigation.direction.DirectionStep

/**
 * A factory to generate a [DirectionUiModel].
 */
class DirectionUiModelFactory(
    private val context: Context,
    private val bitmapDecoder: BitmapLoader
) : DirectionBuilder {
    /**
     * A null building yields the localized outside string, and a null floor leaves floorName null;
     * the step image is decoded on the caller's thread.
     */
    override fun buildDirection(
        model: DirectionStep,
        building: IndoorMap.Building?,
        floor: IndoorMap.BuildingLocation?
    ) = DirectionUiModel(
        instruction = model.message,
        buildingName = building?.title ?: context.getString(
            R.string.indoor_map_outside
        ),
        floorName = floor?.title,
        stepIcon = bitmapDecoder.loadBitmap(model.image)
    )
}
