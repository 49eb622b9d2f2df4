package base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calendar2.ApiException
import app.core.UIMessageSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.openedx.app.R
import resources.ResourceStrings
import java.io.IOException

/**
 * What the app's view models share: the message that their screen shows, set by showError and
 * showMessage and cleared by clearError.
 */
open class BaseViewModel(private val resources: ResourceStrings) : ViewModel(), UIMessageSource, DefaultLifecycleObserver {
    private val _uiMessage = MutableStateFlow<UIMessage?>(null)
    override val uiMessage: StateFlow<UIMessage?> = _uiMessage

    /** A failed call: no connection, or anything else. */
    fun handleError(e: Throwable?) {
        val id = if (e is ApiException.NetworkApiException || e is IOException) {
            R.string.error_no_connection
        } else {
            R.string.error_unknown
        }
        showError(ErrorMessage(resources.getString(id)))
    }

    fun showError(message: ErrorMessage) {
        _uiMessage.value = message
    }

    /** The string [messageRes] if it is set, else the error's own handling; neither clears the message. */
    fun showError(e: Throwable?, messageRes: Int) {
        when {
            messageRes != 0 -> showError(ErrorMessage(resources.getString(messageRes)))
            e != null -> handleError(e)
            else -> _uiMessage.value = null
        }
    }

    fun showMessage(message: ShowMessage) {
        _uiMessage.value = message
    }

    suspend fun clearError() {
        _uiMessage.value = null
    }

    open fun unregisterCallback() {}

    companion object {
        @JvmStatic
        fun showError(owner: BaseViewModel, e: Throwable, messageRes: Int = 0) {
            owner.viewModelScope.launch { owner.showError(e, messageRes) }
        }
    }
}
