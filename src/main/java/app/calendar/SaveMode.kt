/*
 * Two save modes are made Parcelable by writing only the constant's name, and SyncModeCreator
 * handles reading them back.
 */
package app.calendar

import android.os.Parcel
import android.os.Parcelable

enum class SaveMode : Parcelable {
    CREATE_NEW, UPDATE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveMode> = SyncModeCreator()
    }
}
