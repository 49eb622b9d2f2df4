/*
 * Handles activity results and two other callbacks for app screens, picking the behavior by kind
 * and casting the payload to the screen or activity that owns the callback. Kind 7 turns a picked
 * image into a resized JPEG in the app's pictures folder and publishes that file's content URI to
 * the profile view model. e sends deep-link metadata to the app activity's router. b reacts to a
 * calendar permission result by opening either the new-calendar picker or the access dialog.
 */
package app.dispatch

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import app.calendar.CalendarAccessDialogFragment
import app.calendar.HostFragment
import app.calendar.PickerDialogFragment
import app.calendar.SaveMode
import app.deeplink.DeepLink
import app.profile.AccountPhotoFragment
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.BranchError
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.openedx.app.AppActivity

class CallbackDispatcher(
    val kind: Int,
    val payload: Any?
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // Kinds whose body is not in the build (src/left-out) fall to the default, which does nothing.
        when (kind) {
            7 -> {
                val fragment = payload as AccountPhotoFragment
                // A null uri leaves the view model untouched, including isImageLoading.
                val uri = result as Uri?
                if (uri != null) {
                    val viewModel = fragment.getViewModel()
                    // API 28 and above decode through ImageDecoder; older versions use
                    // MediaStore's getBitmap.
                    val bitmap: Bitmap = if (Build.VERSION.SDK_INT >= 28) {
                        ImageDecoder.decodeBitmap(
                            ImageDecoder.createSource(fragment.requireContext().contentResolver, uri)
                        )
                    } else {
                        MediaStore.Images.Media.getBitmap(fragment.requireContext().contentResolver, uri)
                    }
                    // The millisecond timestamp keeps successive file names distinct.
                    val file = File.createTempFile(
                        "Image_" + System.currentTimeMillis(),
                        ".jpg",
                        fragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    )
                    // The width is fixed at 500 and the aspect ratio is kept: a 2000x1500 image
                    // gives a scale of 4 and a height of 375, and smaller images are scaled up.
                    val bmScale = bitmap.width.toFloat() / 500
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 500, (bitmap.height / bmScale).toInt(), false)
                    val byteStream = ByteArrayOutputStream()
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteStream)
                    val bytes = byteStream.toByteArray()
                    val fileStream = FileOutputStream(file)
                    // The finally block closes the stream even if the write throws.
                    try {
                        fileStream.write(bytes)
                        fileStream.flush()
                    } finally {
                        fileStream.close()
                    }
                    // FileProvider throws unless a provider with this authority is declared and
                    // covers the file's directory.
                    val photoUri = FileProvider.getUriForFile(
                        fragment.requireContext(),
                        fragment.getViewModel().config.getString("APPLICATION_ID") + ".fileprovider",
                        file
                    )
                    // The loading flag is cleared only after the new URI has been published.
                    viewModel.selectedImageUri.value = photoUri
                    viewModel.isImageLoading.value = false
                }
            }
            else -> Unit
        }
    }

    fun e(content: BranchUniversalObject?, error: BranchError?) {
        val appActivity = payload as AppActivity
        // error is never read; null content or missing metadata simply leads to no navigation.
        val customMetadata = content?.contentMetadata?.customMetadata
        if (customMetadata != null) {
            val router = appActivity.router
            val supportFragmentManager = appActivity.supportFragmentManager
            router.handleDeepLink(supportFragmentManager, DeepLink(customMetadata))
            return
        }
    }

    fun b(result: Any?) {
        when (kind) {
            3 -> {
                val fragment = payload as HostFragment
                val permissionResults = result as Map<*, *>
                // Any false value, meaning a denied permission, shows the access dialog; an empty
                // map counts as all granted and opens the picker.
                if (!permissionResults.containsValue(false)) {
                    val dialogType = SaveMode.CREATE_NEW
                    val dialog = PickerDialogFragment()
                    // The picker reads its mode from ARG_DIALOG_TYPE, which is set here to create
                    // a new calendar.
                    dialog.arguments = bundleOf("ARG_DIALOG_TYPE" to dialogType)
                    dialog.show(fragment.requireActivity().supportFragmentManager, "NewCalendarDialogFragment")
                } else {
                    CalendarAccessDialogFragment()
                        .show(fragment.requireActivity().supportFragmentManager, "CalendarAccessDialogFragment")
                }
            }
        }
    }
}
