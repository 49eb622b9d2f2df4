package app.settings.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.vector.ImageVector

data class DownloadDialogItem(
    val title: String,
    val size: Long,
    val icon: ImageVector?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeLong(this.size)
        // The field order must match DownloadDialogItemCreator. An ImageVector cannot be parceled,
        // so null is written in its place and the icon is not restored.
        dest.writeValue(null)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadDialogItem> = DownloadDialogItemCreator()
    }
}
