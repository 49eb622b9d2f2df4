package attachment

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class AttachmentUploader(
    val deps: Dependencies
) {

    suspend fun uploadFile(file: File, mimeType: String) {
        deps.api.upload(
            username = deps.session.current()?.username!!,
            contentDisposition = "attachment;filename=filename.${
                file.extension
            }",
            avatarMultiPart = true,
            requestBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
        )
    }
}
