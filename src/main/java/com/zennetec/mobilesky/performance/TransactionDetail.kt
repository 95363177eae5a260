/*
 * Parcelable record of one timed transaction: its path, duration, web flag, optional id and
 * optional TransactionInformation. writeToParcel and CREATOR must handle the fields in the same
 * order. copy() duplicates a record and runs the information through its deepCopy.
 */
package com.zennetec.mobilesky.performance

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.TransactionInformation

/**
 * JvmOverloads produces Java constructors that omit the trailing defaulted parameters.
 */
data class TransactionDetail @JvmOverloads constructor(
    val path: String,
    val duration: Long,
    val isWebTransaction: Boolean = false,
    val transactionId: String? = null,
    var transactionInformation: TransactionInformation? = null
) : Parcelable {
    /** Same as isWebTransaction: the transaction is a web view load. */
    val isWeb: Boolean
        get() = isWebTransaction

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is path, duration, flag, id, then info; CREATOR reads in exactly this order, so
     * reordering either side corrupts the read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(path)
            writeLong(duration)
            // The boolean is stored as 1 or 0 and read back as != 0.
            writeInt(if (isWebTransaction) 1 else 0)
            writeString(transactionId)
            writeParcelable(transactionInformation, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TransactionDetail> {
        /**
         * The !! on path holds because writeToParcel always writes the non-null path first.
         */
        override fun createFromParcel(parcel: Parcel) =
            TransactionDetail(
                path = parcel.readString()!!,
                duration = parcel.readLong(),
                isWebTransaction = parcel.readInt() != 0,
                transactionId = parcel.readString(),
                transactionInformation = parcel.readParcelable<TransactionInformation>(TransactionDetail::class.java.classLoader)
            )

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<TransactionDetail>(size)
    }

    /**
     * Unlike the generated copy, a non-null transactionInformation goes through deepCopy() here
     * instead of reusing the same reference.
     */
    fun copy(): TransactionDetail = with(this) {
        TransactionDetail(
            path, duration, isWebTransaction, transactionId,
            transactionInformation?.deepCopy()
        )
    }
}
