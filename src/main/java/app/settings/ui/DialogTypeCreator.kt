/*
 * Rebuilds a DialogType from its name; a missing string throws through !!, an unknown name through
 * valueOf.
 */
package app.settings.ui

import android.os.Parcel
import android.os.Parcelable

class DialogTypeCreator : Parcelable.Creator<DialogType> {
    override fun newArray(size: Int): Array<DialogType?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): DialogType {
        return DialogType.valueOf(parcel.readString()!!)
    }
}
