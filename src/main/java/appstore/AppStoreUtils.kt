package appstore

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The app store's page of this app. */
object AppStoreUtils {
    /** Opens the store's page of the app; without a store on the device, nothing opens. */
    fun openAppStore(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
        }
    }
}
