/*
 * Rebuilds a DialogCallbacks from a Parcel, reading the item rows first and then the remaining
 * fields in a fixed sequence.
 */
package app.settings.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentManager

internal class DownloadStateCreator : Parcelable.Creator<DialogCallbacks> {
    override fun createFromParcel(parcel: Parcel): DialogCallbacks {
        // The leading count gives how many records follow. For example, 2 means exactly two
        // DownloadDialogItem records are read before the other fields.
        val size = parcel.readInt()
        val items = mutableListOf<DownloadDialogItem>()
        repeat(size) {
            items.add(DownloadDialogItem.CREATOR.createFromParcel(parcel))
        }
        // A Parcel stores no field names, so the data must have been written in exactly this
        // order, or every later value is read from the wrong position.
        return DialogCallbacks(
            size = items,
            selectedSize = parcel.readLong(),
            delete = parcel.readInt() != 0,
            warn = parcel.readInt() != 0,
            owner = parcel.readValue(DialogCallbacks::class.java.classLoader) as FragmentManager?,
            callback = parcel.readSerializable() as () -> Unit,
            onCancel = parcel.readSerializable() as () -> Unit,
            onStart = parcel.readSerializable() as () -> Unit,
            onFinish = parcel.readSerializable() as () -> Unit,
        )
    }

    override fun newArray(size: Int): Array<DialogCallbacks?> = arrayOfNulls(size)
}
