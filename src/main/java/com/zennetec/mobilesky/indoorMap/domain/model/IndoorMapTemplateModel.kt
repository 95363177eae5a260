/*
 * Models three kinds of indoor-map template as a sealed hierarchy sharing an id, a map provider, a
 * view type, a custom map id and an optional center target. The reservation and Fentelin templates
 * reuse id as instanceId and can be written to and rebuilt from an Android Parcel. Each creator
 * reads fields in the exact order writeToParcel wrote them, handing the provider's part to
 * MapProviderType between id and viewTypeId. The LorraVel template also carries floor and
 * start-location state and is not Parcelable. Each subclass bases equals and hashCode on its
 * constructor fields only, leaving instanceId out.
 */
package com.zennetec.mobilesky.indoorMap.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.map.StartLocation
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import indoormap.IndoorMap
import java.util.UUID

/**
 * Shared shape of the map templates; only Reservation and Fentelin are Parcelable.
 */
sealed class IndoorMapTemplateModel {
    abstract val id: String
    /**
     * Identifies one template object: it equals id in the two Parcelable subclasses, so it
     * survives a parcel round trip, but LorraVel generates a new one per object.
     */
    abstract val instanceId: String
    abstract val mapProvider: MapProviderType
    abstract val viewTypeId: String
    abstract val customMapId: String
    /**
     * Null when there is nothing to center on; Fentelin always derives it from the destination.
     */
    abstract val centerOnId: String?

    class ReservationTemplateModel(
        override val id: String,
        override val mapProvider: MapProviderType,
        override val viewTypeId: String,
        override val customMapId: String,
        override val centerOnId: String?,
        val reservedBuildingId: String,
    ) : IndoorMapTemplateModel(), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReservationTemplateModel> = ReservationTemplateModelCreator()
        }

        // Tied to id, so a template rebuilt from a Parcel gets the same instanceId without it
        // being written.
        override val instanceId = id

        // 0 declares that the parcelled contents hold no file descriptors.
        override fun describeContents(): Int = 0

        // Compares all six constructor fields; a null centerOnId on both sides counts as equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReservationTemplateModel) return false

            if (id != other.id) return false
            if (mapProvider != other.mapProvider) return false
            if (viewTypeId != other.viewTypeId) return false
            if (customMapId != other.customMapId) return false
            if (centerOnId != other.centerOnId) return false
            if (reservedBuildingId != other.reservedBuildingId) return false

            return true
        }

        // Uses the same fields as equals so equal templates hash alike; a null centerOnId adds 0.
        // For example, id hash 1 and mapProvider hash 2 give 31 * 1 + 2 = 33 after two steps, and
        // Int arithmetic wraps on overflow.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + mapProvider.hashCode()
            result = 31 * result + viewTypeId.hashCode()
            result = 31 * result + customMapId.hashCode()
            result = 31 * result + (centerOnId?.hashCode() ?: 0)
            result = 31 * result + reservedBuildingId.hashCode()
            return result
        }

        // Lists the constructor fields but not instanceId.
        override fun toString(): String {
            return "ReservationTemplateModel(" +
                    "id=$id, " +
                    "mapProvider=$mapProvider, " +
                    "viewTypeId=$viewTypeId, " +
                    "customMapId=$customMapId, " +
                    "centerOnId=$centerOnId, " +
                    "reservedBuildingId=$reservedBuildingId" +
                    ")"
        }

        // The write order is the parcel format: ReservationTemplateModelCreator reads the same six
        // values in the same order, and centerOnId may be written as null.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            // The provider writes its own fields inline here; reading works only if
            // MapProviderType.CREATOR consumes exactly what this call wrote.
            mapProvider.writeToParcel(out, flags)
            out.writeString(viewTypeId)
            out.writeString(customMapId)
            out.writeString(centerOnId)
            out.writeString(reservedBuildingId)
        }

        private class ReservationTemplateModelCreator : Parcelable.Creator<ReservationTemplateModel> {
            /**
             * Every string except centerOnId is read with !!, so a null in any of those slots
             * throws NullPointerException instead of building a half-empty template.
             */
            override fun createFromParcel(parcel: Parcel): ReservationTemplateModel {
                return ReservationTemplateModel(
                    id = parcel.readString()!!,
                    mapProvider = MapProviderType.CREATOR.createFromParcel(parcel),
                    viewTypeId = parcel.readString()!!,
                    customMapId = parcel.readString()!!,
                    centerOnId = parcel.readString(),
                    reservedBuildingId = parcel.readString()!!
                )
            }
            /**
             * Supplies an array of nulls of the requested size, which Parcel fills when reading
             * arrays of this type.
             */
            override fun newArray(size: Int): Array<ReservationTemplateModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcelable template for Fentelin.
     *
     * The `centerOnId` is the destination place sys id.
     */
    class FentelinTemplateModel(
        override val id: String,
        override val mapProvider: MapProviderType,
        override val viewTypeId: String,
        override val customMapId: String,
        val pinColor: String,
        val destinationPlaceSysId: String,
        val destinationName: String,
    ) : IndoorMapTemplateModel(), Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FentelinTemplateModel> = FentelinTemplateModelCreator()
        }

        /**
         * Mirrors id for the same reason as in the reservation template.
         */
        override val instanceId = id

        /**
         * Narrows the abstract String? to a non-null String, so code holding a
         * FentelinTemplateModel needs no null check on centerOnId.
         */
        override val centerOnId = destinationPlaceSysId

        override fun describeContents(): Int = 0

        /**
         * Compares the seven constructor fields; centerOnId is left out because it always equals
         * destinationPlaceSysId.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FentelinTemplateModel) return false

            if (id != other.id) return false
            if (mapProvider != other.mapProvider) return false
            if (viewTypeId != other.viewTypeId) return false
            if (customMapId != other.customMapId) return false
            if (pinColor != other.pinColor) return false
            if (destinationPlaceSysId != other.destinationPlaceSysId) return false
            if (destinationName != other.destinationName) return false

            return true
        }

        /**
         * Covers the same seven fields as equals; none is nullable, so there is no 0 fallback.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + mapProvider.hashCode()
            result = 31 * result + viewTypeId.hashCode()
            result = 31 * result + customMapId.hashCode()
            result = 31 * result + pinColor.hashCode()
            result = 31 * result + destinationPlaceSysId.hashCode()
            result = 31 * result + destinationName.hashCode()
            return result
        }

        override fun toString(): String {
            return "FentelinTemplateModel(" +
                    "id=$id, " +
                    "mapProvider=$mapProvider, " +
                    "viewTypeId=$viewTypeId, " +
                    "customMapId=$customMapId, " +
                    "pinColor=$pinColor, " +
                    "destinationPlaceSysId=$destinationPlaceSysId, " +
                    "destinationName=$destinationName" +
                    ")"
        }

        /**
         * Must match FentelinTemplateModelCreator's read order; centerOnId is not written
         * because it follows from destinationPlaceSysId.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            mapProvider.writeToParcel(out, flags)
            out.writeString(viewTypeId)
            out.writeString(customMapId)
            // pinColor and the two destination fields come after the shared fields, in the order
            // the creator's named arguments read them.
            out.writeString(pinColor)
            out.writeString(destinationPlaceSysId)
            out.writeString(destinationName)
        }

        private class FentelinTemplateModelCreator : Parcelable.Creator<FentelinTemplateModel> {
            /**
             * All seven strings are read with !!, so unlike the reservation template there is no
             * slot that may be null.
             */
            override fun createFromParcel(parcel: Parcel): FentelinTemplateModel {
                return FentelinTemplateModel(
                    id = parcel.readString()!!,
                    mapProvider = MapProviderType.CREATOR.createFromParcel(parcel),
                    viewTypeId = parcel.readString()!!,
                    customMapId = parcel.readString()!!,
                    pinColor = parcel.readString()!!,
                    destinationPlaceSysId = parcel.readString()!!,
                    destinationName = parcel.readString()!!,
                )
            }
            /**
             * Array factory used by Parcel when reading arrays of this type.
             */
            override fun newArray(size: Int): Array<FentelinTemplateModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Template for Edit Start Location Map.
     *
     * This template is not Parcelable. The `instanceId` is a random UUID created for each instance.
     */
    class LorraVelTemplateModel(
        override val id: String,
        override val mapProvider: MapProviderType,
        override val viewTypeId: String,
        override val customMapId: String,
        val pinColor: String,
        override val centerOnId: String?,
        val currentFloor: IndoorMap.BuildingLocation?,
        val startLocation: StartLocation?,
    ) : IndoorMapTemplateModel() {

        /**
         * Because equals and hashCode ignore this value, two templates built from the same
         * arguments compare equal yet have different instanceIds.
         */
        override val instanceId = UUID.randomUUID().toString()

        /**
         * Compares all eight constructor fields; currentFloor and startLocation go through their
         * own equals, and a null matches only null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LorraVelTemplateModel) return false

            if (id != other.id) return false
            if (mapProvider != other.mapProvider) return false
            if (viewTypeId != other.viewTypeId) return false
            if (customMapId != other.customMapId) return false
            if (pinColor != other.pinColor) return false
            if (centerOnId != other.centerOnId) return false
            if (currentFloor != other.currentFloor) return false
            if (startLocation != other.startLocation) return false

            return true
        }

        /**
         * Follows the field order of equals; each nullable field adds 0 when null, so a template
         * with no floor, start location or center target still hashes normally.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + mapProvider.hashCode()
            result = 31 * result + viewTypeId.hashCode()
            result = 31 * result + customMapId.hashCode()
            result = 31 * result + pinColor.hashCode()
            result = 31 * result + (centerOnId?.hashCode() ?: 0)
            result = 31 * result + (currentFloor?.hashCode() ?: 0)
            result = 31 * result + (startLocation?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints the constructor fields only, so the generated instanceId never appears in logs.
         */
        override fun toString(): String {
            return "LorraVelTemplateModel(" +
                    "id=$id, " +
                    "mapProvider=$mapProvider, " +
                    "viewTypeId=$viewTypeId, " +
                    "customMapId=$customMapId, " +
                    "pinColor=$pinColor, " +
                    "centerOnId=$centerOnId, " +
                    "currentFloor=$currentFloor, " +
                    "startLocation=$startLocation" +
                    ")"
        }
    }
}
