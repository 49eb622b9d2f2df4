/*
 * Shows, in Compose, either the signed-in user's program list or one program's courses, chosen by
 * whether the path id argument is empty. The screen reads the view model's loading, message, list
 * and program flows and redraws on each change. Every link calls onLink with an id and an
 * IPickPage value. The view model's openCatalog flow, collected once the view exists, opens
 * discovery.
 */
package program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.functions.SwitchLambda
import app.lambda.CapturedLambda
import app.theme.AppTheme
import app.theme.appColors
import app.theme.appTypography
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.openedx.app.R
import programs.Program
import programs.ProgramCourse
import weblinks.IPickPage

/**
 * The program page: without a program id (as the home's "My programs" shows it) the user's programs,
 * else one program with its courses. Each link goes to SwitchLambda kind 13 with what it opens.
 */
class ProgramFragment : Fragment() {
    /**
     * The view model receives the path_id argument, or an empty string when there is none. An
     * empty id makes it load the user's program list instead of a single program.
     */
    val viewModel: ProgramViewModel by viewModel { parametersOf(arguments?.getString(ARG_PATH_ID).orEmpty()) }

    /**
     * Every link on both screens calls this with an id and an IPickPage value; the find-courses
     * link passes an empty id.
     */
    private val onLink: (Any?, Any?) -> Any? = SwitchLambda(13, this)

    companion object {
        private const val ARG_PATH_ID = "path_id"
        private const val ARG_NESTED = "is_nested_fragment"

        fun newInstance(pathId: String, isNestedFragment: Boolean) = ProgramFragment().apply {
            arguments = bundleOf(ARG_PATH_ID to pathId, ARG_NESTED to isNestedFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
            // screen is torn down with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme(false) { ProgramScreen() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed
        // and starts again with a new view. Each emission opens discovery with the activity's
        // fragment manager.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.openCatalog.collect { viewModel.router.openDiscovery(requireActivity().supportFragmentManager, "") }
        }
    }

    @Composable
    private fun ProgramScreen() {
        val loading by viewModel.isLoading.collectAsState()
        val message by viewModel.uiMessage.collectAsState()
        val list by viewModel.programs.collectAsState()
        val program by viewModel.program.collectAsState()
        Column(Modifier.fillMaxSize().background(MaterialTheme.appColors.colorScheme.background).padding(16.dp)) {
            Text(
                program?.title ?: stringResource(R.string.my_programs),
                style = MaterialTheme.appTypography.titleLarge, color = MaterialTheme.appColors.textPrimary
            )
            // The delegated state values cannot be smart-cast, so these local copies let the
            // branches below treat them as non-null.
            val current = program
            val programs = list
            // Branch order sets precedence: spinner, then error, then one program, then an empty
            // or filled list. For example, a failed reload after a program loaded shows the error
            // instead of its courses. If no branch holds, only the title shows.
            when {
                loading -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(24.dp))
                message != null -> Text(message!!.message, color = MaterialTheme.appColors.colorScheme.error)
                current != null -> ProgramCourses(current)
                programs != null && programs.programs.isEmpty() -> Text(stringResource(R.string.my_programs_empty))
                programs != null -> {
                    // A click on a row passes that program's id with ENROLLED_PROGRAM_INFO; the
                    // cast holds because ProgramItem hands its Program to the callback.
                    val onProgram: (Any?) -> Any? = { onLink((it as Program).id, IPickPage.ENROLLED_PROGRAM_INFO) }
                    @Suppress("UNCHECKED_CAST")
                    LazyColumn(content = CapturedLambda(4, programs, onProgram) as LazyListScope.() -> Unit)
                }
            }
        }
    }

    @Composable
    private fun ProgramCourses(program: Program) {
        LazyColumn {
            // Course ids are the item keys, so they must be unique within a program; LazyColumn
            // throws on a duplicate key.
            items(program.courses, key = ProgramCourse::id) { course ->
                Column {
                    Text(course.name, Modifier.padding(top = 12.dp), style = MaterialTheme.appTypography.bodyLarge)
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // An enrolled course offers only an open link. Any other course gets a
                        // view link plus an enrol button that passes ENROLL.
                        if (course.isEnrolled) {
                            TextButton({ onLink(course.id, IPickPage.ENROLLED_COURSE_INFO) }) { Text(stringResource(R.string.program_open_course)) }
                        } else {
                            TextButton({ onLink(course.id, IPickPage.COURSE_INFO) }) { Text(stringResource(R.string.program_view_course)) }
                            Button({ onLink(course.id, IPickPage.ENROLL) }) { Text(stringResource(R.string.program_enroll)) }
                        }
                    }
                }
            }
            item {
                // Always shown after the courses, even when the program has none.
                TextButton({ onLink("", IPickPage.COURSE) }) { Text(stringResource(R.string.program_find_courses)) }
            }
        }
    }
}
