package app.calendar

import android.os.Parcel
import android.os.Parcelable

class SyncModeCreator : Parcelable.Creator<DialogType> {
    /**
     * Throws if the string read is null or names no DialogType constant.
     */
    override fun createFromParcel(parcel: Parcel): DialogType = DialogType.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<DialogType?> = arrayOfNulls(size)
}
