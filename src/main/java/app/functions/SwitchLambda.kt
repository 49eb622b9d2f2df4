/*
 * Maps a two-argument call to one of three behaviors by `id`. Id 13 routes a page pick from a
 * program screen to navigation, a dialog or a view-model coroutine. Id 6 starts calendar creation
 * in the view model's scope. Any other id searches a `CharSequence` for the first of a set of
 * characters, and `delegate` supplies the fragment, view model or character array the branch casts
 * to.
 */
package app.functions

import androidx.lifecycle.viewModelScope
import app.calendar.CalendarViewModel
import app.calendar.ColorSource
import app.calendar.CreateCalendarAction
import kotlinx.coroutines.launch
import app.course.ui.ExternalLinkDialog
import links.LinkSource
import org.openedx.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.openedx.app.AppRouter
import program.CourseOpening
import program.ProgramEnrollment
import program.ProgramFragment
import weblinks.IPickPage

/**
 * Any id other than 13 or 6 falls into the `else` branch, so such an instance needs a `CharArray`
 * delegate, a `CharSequence` `p1` and an `Int` `p2`.
 */
class SwitchLambda(
    val id: Int,
    val delegate: Any?
) : (Any?, Any?) -> Any? {

    // The middle argument is not used.
    constructor(delegate: Any?, ignored: Int, id: Int) : this(id, delegate)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            13 -> {
                val fragment = delegate as ProgramFragment
                val param = p1 as String
                val type = p2 as IPickPage
                // Navigation pages take the fragment manager from the host activity.
                // ENROLLED_PROGRAM_INFO, PROGRAM_INFO and COURSE_INFO do nothing when `param` is
                // empty.
                when (type) {
                    IPickPage.ENROLLED_COURSE_INFO -> {
                        val viewModel = fragment.viewModel
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        viewModel.show(supportFragmentManager, param)
                    }
                    IPickPage.ENROLLED_PROGRAM_INFO -> {
                        val viewModel = fragment.viewModel
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        if (param.isNotEmpty()) {
                            (viewModel.router as AppRouter).openFragment(
                                supportFragmentManager,
                                ProgramFragment.newInstance(param, false)
                            )
                        }
                    }
                    IPickPage.PROGRAM_INFO, IPickPage.COURSE_INFO -> {
                        val viewModel = fragment.viewModel
                        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                        // The enum constant's name is the info type, so `navigateToInfo` receives
                        // `"PROGRAM_INFO"` or `"COURSE_INFO"`.
                        val infoType = type.name
                        if (param.isNotEmpty() && infoType.isNotEmpty()) {
                            (viewModel.router as AppRouter).navigateToInfo(supportFragmentManager, param, infoType)
                        }
                    }
                    IPickPage.ENROLL -> {
                        val viewModel = fragment.viewModel
                        // Loading is switched on before the enrollment coroutine starts, and
                        // `ProgramEnrollment` receives `param`.
                        viewModel.showLoading(true)
                        viewModel.viewModelScope.launch(
                            block = ProgramEnrollment(viewModel, param, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    IPickPage.COURSE -> {
                        val viewModel = fragment.viewModel
                        viewModel.viewModelScope.launch(
                            block = CourseOpening(viewModel, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    IPickPage.EXTERNAL -> {
                        // The message embeds the program string. The link is tagged with
                        // `LinkSource.PROGRAM`'s key, and the dialog is shown under its class's
                        // simple name.
                        val title = fragment.getString(R.string.external_link_title)
                        val message = fragment.getString(R.string.external_link_message, fragment.getString(R.string.program))
                        val source = LinkSource.PROGRAM.key
                        ExternalLinkDialog
                            .newInstance(title, message, param, source)
                            .show(
                                fragment.requireActivity().supportFragmentManager,
                                ExternalLinkDialog::class.simpleName
                            )
                    }
                }
                Unit
            }
            6 -> {
                val viewModel = delegate as CalendarViewModel
                val calendarTitle = p1 as String
                val calendarColor = p2 as ColorSource
                // Returns right after launching; `CreateCalendarAction` runs later in the view
                // model's scope.
                viewModel.viewModelScope.launch { CreateCalendarAction(viewModel, calendarTitle, calendarColor)() }
                Unit
            }
            else -> {
                val delimiters = delegate as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // Length is always 1 because each delimiter is one character. `['a']` on `"xya"`
                // from 0 gives `Pair(2, 1)`, and no occurrence gives `null`.
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                if (index >= 0) Pair(index, 1) else null
            }
        }
    }
}
