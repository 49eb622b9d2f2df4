/*
 * A page fragment that renders one unit of the pager in Compose. It shows the unit's title, the
 * comma-separated types of its child blocks and, for the first child with a student-view URL, a
 * share button and a WebView of that page. It shares UnitContainerViewModel and a
 * ProgressViewModel with the container by scoping both to the parent fragment, so
 * requireParentFragment throws if it has no parent. On each resume it sends the unit's id and its
 * descendants' ids, each mapped to 1.0, as JSON to LambdaDispatcher with the progress view model.
 */
package courseunit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import app.calendar2.CalendarManager
import app.dispatch3.LambdaDispatcher
import app.share.ShareContent
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import com.google.gson.Gson
import config.ConfigProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.R
import unitprogress.ProgressViewModel

/**
 * One unit of the pager: its title, the types of its components, and the HTML of its first component that has a
 * page, in a WebView. Shown (resumed), the unit and its components are saved as complete (LambdaDispatcher kind 27).
 */
class UnitPageFragment : Fragment() {
    /**
     * Stored in the parent fragment, so this is the same instance the container built with its own
     * arguments.
     */
    private val viewModel: UnitContainerViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val progress: ProgressViewModel by viewModel(ownerProducer = { requireParentFragment() }) {
        // Also stored in the parent, so the first page to ask creates it with the course id and
        // later pages reuse it.
        parametersOf(requireArguments().getString(ARG_COURSE_ID).orEmpty())
    }
    private val config: ConfigProvider by inject()
    private val calendarManager: CalendarManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Blocks are read once, when the view is created. A unit id missing from the loaded
            // blocks leaves an empty title and no children.
            val unit = viewModel.block(requireArguments().getString(ARG_UNIT_ID).orEmpty())
            val components = unit?.descendants.orEmpty().mapNotNull(viewModel::block)
            // Child ids not found among the blocks were already dropped by mapNotNull, and only
            // the first child with a non-empty URL is shown.
            val component = components.firstOrNull { it.studentViewUrl.isNotEmpty() }
            val page = component?.studentViewUrl
            setContent {
                AppTheme(false) {
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        Text(unit?.displayName.orEmpty(), style = MaterialTheme.appTypography.titleLarge, color = MaterialTheme.appColors.textPrimary)
                        Text(
                            components.joinToString { it.type }, style = MaterialTheme.appTypography.labelLarge,
                            color = MaterialTheme.appColors.textSecondary,
                        )
                        if (component != null && page != null) {
                            // Trailing slashes are cut from the host before the path is added, so
                            // a host ending in a slash and a path starting with one join with a
                            // single slash.
                            val url = config.getString("API_HOST_URL").trimEnd('/') + page
                            TextButton({ share(component.id, unit?.displayName.orEmpty(), url) }) { Text(getString(R.string.unit_share)) }
                            // The factory runs once and loads the URL at that point; later
                            // recompositions don't reload the page.
                            AndroidView({ WebView(it).apply { loadUrl(url) } }, Modifier.fillMaxWidth().padding(top = 12.dp))
                        }
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Nothing is sent for a unit that the view model doesn't know.
        val unit = viewModel.block(requireArguments().getString(ARG_UNIT_ID).orEmpty()) ?: return
        // Runs on every resume and builds one JSON object with the unit's id first, then each
        // descendant, all set to 1.0. For example, unit u with children a and b gives
        // {"u":1.0,"a":1.0,"b":1.0}.
        LambdaDispatcher(27, progress)(Gson().toJson((listOf(unit.id) + unit.descendants).associateWith { 1.0 }))
    }

    /** Shares the component [componentId] (its web page [url]) through the system's chooser. */
    private fun share(componentId: String, title: String, url: String) {
        val courseId = requireArguments().getString(ARG_COURSE_ID).orEmpty()
        // The page URL fills two of ShareContent's slots, next to the component id and the title.
        val text = calendarManager.buildShareUrl(courseId, ShareContent(url, componentId, title, url), true)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text)
        // The chooser lets the user pick the target app, and the unit's title goes in as the
        // subject.
        startActivity(Intent.createChooser(send, getString(R.string.unit_share)))
    }

    companion object {
        const val ARG_COURSE_ID = "courseId"
        const val ARG_UNIT_ID = "unitId"

        /**
         * These keys are the ones that the view models, onResume and share read back.
         */
        fun newInstance(courseId: String, unitId: String) = UnitPageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COURSE_ID, courseId)
                putString(ARG_UNIT_ID, unitId)
            }
        }
    }
}
