package attachment

import app.prefs2.PrefKeys
import com.google.gson.Gson
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class AttachmentUploader(
    val deps: Dependencies
) {

    /**
     * An empty stored string yields null without parsing.
     */
    fun loadSettings(): Settings? {
        return deps.prefs.getString(PrefKeys.account)
            .takeUnless { it.isEmpty() }
            ?.let { Gson().fromJson(it, SettingsDto::class.java) }
            ?.mapToDomain()
    }
}
