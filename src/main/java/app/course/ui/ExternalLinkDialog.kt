/*
 * Asks the user to confirm leaving the app for an external link, then opens it and reports each
 * step to analytics. The factory stores title, message, url and source screen as fragment
 * arguments. Composition copies url and screen into fields that every analytics event reads.
 * Showing the alert logs one event, and the two callbacks log either a closed or an opened link.
 */
package app.course.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.agreement.AnalyticsTracker
import app.theme.AppTheme
import config.ConfigProvider
import org.koin.android.ext.android.get

class ExternalLinkDialog : DialogFragment() {

    /**
     * Both dependencies are looked up through Koin lazily, on first use rather than at
     * construction.
     */
    private val service by
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ConfigProvider>()
    }

    private val analytics by
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsTracker>()
    }

    /**
     * These are set only inside the composition, so calling trackEvent before setContent has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var url: String
    lateinit var screen: String

    companion object ExternalLinkFactory {
        fun newInstance(title: String?, message: String?, url: String, source: String): ExternalLinkDialog {
            return ExternalLinkDialog().apply {
                arguments = bundleOf(
                    "title" to title,
                    "message" to message,
                    "url" to url,
                    "screen" to source
                )
            }
        }
    }

    /**
     * The parameters always carry name, category, url and screen, and an action only when it is
     * non-null. The alert-shown event passes null, so it has no action entry.
     */
    fun trackEvent(event: AnalyticsEvent, action: String?) {
        val params = buildMap {
            put(DialogAction.NAME.key, event.biValue)
            put(DialogAction.CATEGORY.key, DialogAction.DISCOVERY.key)
            put(DialogAction.URL.key, url)
            put(DialogAction.SCREEN_NAME.key, screen)
            action?.also { put(DialogAction.ACTION.key, it) }
        }
        analytics.logEvent(event.eventName, params)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dialogView = ComposeView(requireContext())

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        dialogView.setContent {

            AppTheme(false) {

                // These are reassigned on each recomposition, but they always get the same
                // argument values.
                url = requireArguments().getString("url", "")
                screen = requireArguments().getString("screen", "")
                val dialogTitle = requireArguments().getString("title", "")
                val dialogMessage = requireArguments().getString("message", "")

                ConfirmAlert.Show(
                    dialogTitle,
                    dialogMessage,
                    {
                        trackEvent(action = "url_closed", event = AnalyticsEvent.LINK_OPENING_HANDOFFS)
                    },
                    {

                        val normalizedUrl = url
                            .replace(" ", "")
                            .let { if (it.startsWith("https://") || it.startsWith("http://")) it else "https://$it" }


                        // A key tap haptic is played only when the link actually opens, and a
                        // failure does nothing here.
                        launchWebLink(
                            url = normalizedUrl,
                            lastViewedUrl = service.getString("API_HOST_URL"),
                            onUrlOpened = { dialogView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP) },
                            onUrlNotOpened = { /* no-op */ }
                        )

                        // This event is logged after the launch attempt even when the link did not
                        // open.
                        trackEvent(action = "url_opened", event = AnalyticsEvent.LINK_OPENING_HANDOFFS)


                    })

                //track the event
                LaunchedEffect(Unit) {
                    // With the Unit key this runs once when the alert enters composition, not on
                    // every recomposition.
                    trackEvent(
                        event = AnalyticsEvent.EXTERNAL_LINK_OPENING_ALERT,
                        action = null
                    )
                }
            }
        }
        return dialogView
    }
}
