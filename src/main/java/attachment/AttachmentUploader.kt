/*
 * Uploads a file for the current session's user and reads stored account settings back from
 * preferences as JSON.
 */
package attachment

import app.prefs2.PrefKeys
import app.profile.Account as Settings
import app.profile.Account as SettingsDto
import com.google.gson.Gson
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class AttachmentUploader(
    val deps: Dependencies
) {

    suspend fun uploadFile(file: File, mimeType: String) {
        // Requires a current session with a username, or else throws NullPointerException. The
        // sent name is fixed, so photo.png goes up as filename.png.
        deps.api.upload(
            username = deps.session.current()?.username!!,
            contentDisposition = "attachment;filename=filename.${
                file.extension
            }",
            avatarMultiPart = true,
            requestBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
        )
    }

    fun loadSettings(): Settings? {
        // An empty stored string gives null, and otherwise the JSON is parsed and mapped.
        return deps.prefs.getString(PrefKeys.account)
            .takeUnless { it.isEmpty() }
            ?.let { Gson().fromJson(it, SettingsDto::class.java) }
            ?.mapToDomain()
    }
}
