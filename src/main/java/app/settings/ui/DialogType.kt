package app.settings.ui

import android.os.Parcel
import android.os.Parcelable

/** What the download dialog asks: to download, to download over a cellular network, to remove. */
enum class DialogType : Parcelable {
    CONFIRM, CELLULAR, REMOVE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogType> = DialogTypeCreator()
    }
}
