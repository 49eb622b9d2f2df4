/*
 * Rebuilds a DialogType from the constant name read from a parcel; a null or unknown name throws.
 */
package app.settings.ui

import android.os.Parcel
import android.os.Parcelable
import app.settings.ui.DialogType as DialogMode

class EnumParcelCreator : Parcelable.Creator<DialogMode> {
    override fun createFromParcel(parcel: Parcel): DialogMode =
        DialogMode.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<DialogMode?> = arrayOfNulls(size)
}
