package app.calendar

import android.os.Parcel
import android.os.Parcelable

class SyncModeCreator : Parcelable.Creator<SaveMode> {
    /**
     * Throws if the string read is null or names no SaveMode constant.
     */
    override fun createFromParcel(parcel: Parcel): SaveMode = SaveMode.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<SaveMode?> = arrayOfNulls(size)
}
