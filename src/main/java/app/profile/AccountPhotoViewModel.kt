package app.profile

import analytics.ProfileAnalyticsEvent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker
import app.video.ApiService
import attachment.AttachmentUploader
import base.BaseViewModel
import config.ConfigProvider
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import resources.ResourceStrings

/**
 * The edit profile screen (AccountPhotoFragment): the account of `argAccount`, the picked photo, whether the profile
 * is limited and the leave dialog. Saving patches the account on the backend, after uploading the photo when one
 * was picked.
 */
class AccountPhotoViewModel(
    var account: Account,
    private val api: ApiService,
    private val uploader: AttachmentUploader,
    private val analytics: AnalyticsTracker,
    val config: ConfigProvider,
    res: ResourceStrings,
) : BaseViewModel(res) {
    var isLimited = account.accountPrivacy == AccountPrivacy.PRIVATE
        private set
    val uiState = MutableStateFlow(ProfileState(account, false, isLimited))
    val selectedImageUri = MutableStateFlow<Uri?>(null)
    val isImageLoading = MutableStateFlow(false)
    val dialogVisible = MutableStateFlow(false)

    /** The picked photo that saving uploads: [selectedImageUri]. */
    val pendingImageUri get() = selectedImageUri

    /** Whether the photo's sheet (change, remove or keep: ChangeImageDialog) shows. */
    val showImageDialog = MutableStateFlow(false)
    val showOptionsSheet get() = showImageDialog

    fun logEvent(event: ProfileAnalyticsEvent, params: Map<String, Any?>) = analytics.logEvent(event.eventName, params)

    /** Switches between the limited and the full profile; saving sends it as `account_privacy`. */
    fun setSyncEnabled(limited: Boolean) {
        isLimited = limited
        uiState.value = ProfileState(account, uiState.value.isUpdating, limited)
    }

    suspend fun updateAccount(fields: Map<String, Any?>) {
        try {
            val sent = fields + ("account_privacy" to (if (isLimited) AccountPrivacy.PRIVATE else AccountPrivacy.ALL_USERS).name.lowercase())
            account = api.updateAccount(account.username, sent)
        } catch (e: Exception) {
            handleError(e)
        }
        uiState.value = ProfileState(account, false, isLimited)
    }

    suspend fun updateAccountWithImage(file: File, mimeType: String, fields: Map<String, Any?>) {
        try {
            uploader.uploadFile(file, mimeType)
            selectedImageUri.value = null
        } catch (e: Exception) {
            handleError(e)
        }
        updateAccount(fields)
    }
}
