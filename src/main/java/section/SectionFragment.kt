/*
 * Shows one subsection of a course in a Compose view that redraws whenever either of two flows
 * changes: the section view model's uiState and the video view model's downloaded set. Both view
 * models take their Koin parameters from the arguments that newInstance writes, so the fragment
 * needs that bundle before either is first read. Until the state is loaded, the screen shows only
 * the back button and a spinner. Once loaded, it shows the title and one row per unit; a row opens
 * through the dispatcher and gets a delete button when one of the unit's descendants is stored.
 */
package section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.dispatch3.LambdaDispatcher
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.AppRouter
import org.openedx.app.R

/** A subsection of a course: its title and its units; a unit opens in the unit pager (LambdaDispatcher kind 22). */
class SectionFragment : Fragment() {
    /**
     * Built on first read. requireArguments throws if no bundle was set, and a missing key becomes
     * "". The three values go in by position, in the order that SectionViewModel's constructor
     * takes them: course id, subsection id, mode.
     */
    val viewModel: SectionViewModel by viewModel {
        val args = requireArguments()
        parametersOf(args.getString(ARG_COURSE_ID).orEmpty(), args.getString(ARG_SUBSECTION_ID).orEmpty(), args.getString(ARG_MODE).orEmpty())
    }
    val router: AppRouter by inject()
    /**
     * Scoped to this fragment and keyed by the course id alone, so every subsection of a course
     * shares the same set of stored videos.
     */
    val videos: app.video.SyncRepository by viewModel { parametersOf(requireArguments().getString(ARG_COURSE_ID).orEmpty()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    val state by viewModel.uiState.collectAsState()
                    // Holds the descendant ids whose videos are on the device; the rows below test
                    // each unit's descendants for membership.
                    val stored by videos.downloaded.collectAsState()
                    Column(Modifier.fillMaxSize()) {
                        // Sits outside the when, so back works while the spinner is showing too.
                        IconButton({ router.navigateBack(parentFragmentManager) }) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.toolbar_back))
                        }
                        // The delegated state cannot be smart-cast, so it is captured in a local
                        // first. If the view model never finds the subsection it returns without
                        // setting a state, and the spinner stays up.
                        when (val loaded = state) {
                            is LoadedSectionState -> {
                                Text(
                                    loaded.subsection.displayName, Modifier.padding(16.dp),
                                    style = MaterialTheme.appTypography.titleLarge, color = MaterialTheme.appColors.textPrimary,
                                )
                                LazyColumn(Modifier.fillMaxSize()) {
                                    // Keying by id keeps each row's identity across reloads;
                                    // Compose throws if two units share an id.
                                    items(loaded.units, key = { it.id }) { unit ->
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // weight(1f) takes the width the delete icon leaves
                                            // free. clickable comes before padding, so the padded
                                            // area also opens the unit.
                                            Text(
                                                unit.displayName,
                                                Modifier.weight(1f).clickable { LambdaDispatcher(22, this@SectionFragment)(unit) }
                                                    .padding(horizontal = 24.dp, vertical = 12.dp),
                                                style = MaterialTheme.appTypography.bodyLarge, color = MaterialTheme.appColors.textPrimary,
                                            )
                                            // A unit whose video is on the device deletes it (FetchBlockLambda).
                                            unit.descendants.firstOrNull { it in stored }?.let { video ->
                                                IconButton({ videos.deleteVideo(video) }) {
                                                    // Only the first stored descendant gets a button, so
                                                    // a unit with two stored videos deletes one per tap.
                                                    Icon(Icons.Default.Delete, stringResource(R.string.videos_delete_unit), tint = MaterialTheme.appColors.accent)
                                                }
                                            }
                                        }
                                        // Drawn inside each item, after the row, so every unit,
                                        // including the last, has a line under it.
                                        HorizontalDivider(color = MaterialTheme.appColors.divider)
                                    }
                                }
                            }
                            else -> CircularProgressIndicator(Modifier.padding(24.dp))
                        }
                    }
                }
            }
        }

    companion object {
        const val ARG_COURSE_ID = "courseId"
        const val ARG_SUBSECTION_ID = "subsectionId"
        const val ARG_MODE = "mode"

        /**
         * An empty mode is stored as "", the same value that the view model gets when the key is
         * missing.
         */
        fun newInstance(courseId: String, subsectionId: String, mode: String = "") = SectionFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COURSE_ID, courseId)
                putString(ARG_SUBSECTION_ID, subsectionId)
                putString(ARG_MODE, mode)
            }
        }
    }
}
