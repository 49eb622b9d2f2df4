/*
 * Reads title, size and then icon in the order DownloadDialogItem writes them. A null title throws
 * through !!, and the icon always comes back null because null is what gets written.
 */
package app.settings.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.vector.ImageVector

class DownloadDialogItemCreator : Parcelable.Creator<DownloadDialogItem> {
    override fun newArray(size: Int): Array<DownloadDialogItem?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): DownloadDialogItem {
        return DownloadDialogItem(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readValue(DownloadDialogItem::class.java.classLoader) as ImageVector?
        )
    }
}
