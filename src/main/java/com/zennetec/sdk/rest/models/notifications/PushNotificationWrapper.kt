/*
 * Wraps one PushNotification with a read flag and a sent time so it can be stored, mapped by Gson
 * and passed through Android parcels. The notification sits in a nested Payload, matching a
 * payload.data JSON shape, and the data, mobileRequestId and requestId getters reach through it.
 * Parcelling writes the notification's fields, then the read flag, then the date, and the creator
 * reads them back in that order; deepCopy reuses this round trip to rebuild the object.
 */
package com.zennetec.sdk.rest.models.notifications

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A class that acts as a wrapper for a single [PushNotification].
 */
data class PushNotificationWrapper(
  @SerializedName("payload")
  private val payload: Payload,
  @SerializedName("read")
  var isRead: Boolean,
  @SerializedName("sentOn")
  val sentOn: Date
) : Parcelable {
  /**
   * A freshly received notification starts unread, with its sent time taken as the moment of
   * construction.
   */
  constructor(pushNotification: PushNotification) : this(
      payload = Payload(data = pushNotification),
      isRead = false,
      sentOn = Date()
  )

  fun deepCopy(): PushNotificationWrapper{
    val parcel = Parcel.obtain()
    return try {
      parcel.writeParcelable(this, 0)
      // Rewinds the parcel so the read starts at the data that was just written.
      parcel.setDataPosition(0)
      parcel.readParcelable(PushNotificationWrapper::class.java.classLoader)
      ?: throw BadParcelableException("Unable to make deep copy of ${PushNotificationWrapper::class.java.simpleName} object")
    } finally {
      // Runs even when the read throws, so the pooled parcel is always returned.
      parcel.recycle()
    }
  }

  val data get() = payload.data

  val mobileRequestId get() = data.mobileRequestId

  /**
   * The key of the notification among the stored ones: its mobile request id.
   */
  val requestId get() = mobileRequestId

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    payload.writeToParcel(dest, flags)
    dest.writeInt(if (isRead) 1 else 0)
    dest.writeSerializable(sentOn)
  }

  /**
   * A class that encapsulates the [PushNotification] objects.
   */
  data class Payload(
    @SerializedName("data")
    val data: PushNotification
  ) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Adds nothing of its own, so the parcel holds only PushNotification's fields, which the outer
     * creator reads back through Payload.CREATOR before the flag and the date.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      data.writeToParcel(dest, flags)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Payload> = object : Parcelable.Creator<Payload> {
        override fun createFromParcel(source: Parcel): Payload =
          Payload(PushNotification.CREATOR.createFromParcel(source))

        override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PushNotificationWrapper> =
      object : Parcelable.Creator<PushNotificationWrapper> {
        override fun createFromParcel(source: Parcel): PushNotificationWrapper =
          PushNotificationWrapper(
            Payload.CREATOR.createFromParcel(source), source.readInt() != 0, source.readSerializable() as Date)

        override fun newArray(size: Int): Array<PushNotificationWrapper?> = arrayOfNulls(size)
      }
  }
}
