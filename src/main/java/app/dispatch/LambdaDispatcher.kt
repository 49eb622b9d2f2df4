package app.dispatch

import android.webkit.WebChromeClient
import androidx.lifecycle.viewModelScope
import app.calendar.ComposeFragment
import app.calendar.EventDialogFragment
import app.calendar.StatefulViewModel
import app.feedback.NotNowAction
import app.feedback.NotNowDialog
import app.calendar.deleteEvents
import app.video.ApiClientFactory
import app.video.ApiService
import config.ConfigProvider
import retrofit2.Retrofit
import java.util.Objects
import kotlinx.coroutines.launch

/**
 * Single invoke() target that runs one of several actions, chosen by [kind],
 * on the captured [arg].
 */
class LambdaDispatcher : () -> Any? {
    // Selects which action invoke() runs
    @JvmField
    val kind: Int
    // Object the selected action works on
    @JvmField
    val arg: Any?

    constructor(kind: Int, arg: Any?) {
        this.kind = kind
        this.arg = arg
    }

    /**
     * An unlisted kind falls to the else branch. An arg of the wrong type for its kind throws
     * ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        13 -> {
            // Builds the API service against the configured host
            val factory = arg as ApiClientFactory
            val builder = Retrofit.Builder()
            // Reading the lazy value here initialises configDelegate on first use. Its
            // API_HOST_URL setting becomes the base URL of every request.
            builder.baseUrl(((factory.configDelegate as Lazy<*>).value as ConfigProvider).getString("API_HOST_URL"))
            val client = factory.httpClient()
            // A null client fails here with NullPointerException("client == null") before the
            // builder gets a call factory.
            Objects.requireNonNull(client, "client == null")
            builder.callFactory(client)
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            builder.build().create(ApiService::class.java)
        }
        17 -> {
            (arg as WebChromeClient.CustomViewCallback).onCustomViewHidden()
            // Returns Unit so the caller gets no value from the callback.
            Unit
        }
        26 -> {
            (arg as ComposeFragment).requireActivity()
                .supportFragmentManager.popBackStack()
            Unit
        }
        27 -> {
            (arg as EventDialogFragment).dismiss()
        }
        28 -> {
            val viewModel = arg as StatefulViewModel
            // launch returns at once, and the deletion runs later in viewModelScope. Clearing the
            // view model cancels it if it has not finished.
            viewModel.viewModelScope.launch {
                viewModel.deleteEvents()
            }
            // Returns Unit, not the launched Job, so callers cannot wait on the deletion.
            Unit
        }
        21 -> {
            (arg as NotNowDialog).apply {
                // The prompt is marked handled before the not-now action is tracked.
                persistRating()
                sendRatingEvent(0, NotNowAction.NOT_NOW.key)
            }
            (arg as NotNowDialog).dismiss()
        }
        else -> Unit
    }
}
