/*
 * Routes a single invoke(arg) call to one of several screen and database callbacks by caseId. Case
 * 0 logs a certificate-view event and opens the certificate URL. Cases 1 and 4 add progress rows
 * and program rows to a LazyListScope, and case 17 writes one offline block progress row over a
 * SQLite connection. Case 19 and the else branch turn enrolled-course and dashboard actions into
 * view-model and router calls, and every case returns Unit.
 */
package app.lambda

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.agreement.AnalyticsEvent
import app.agreement.AnalyticsParam
import container.CourseContainerViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.sqlite.SQLiteConnection
import app.courses.CourseFragment
import kotlinx.coroutines.launch
import mycourses.DashboardAction
import mycourses.DashboardViewModel
import mycourses.EnrolledCoursesAction
import mycourses.EnrolledCoursesViewModel
import app.progress.db.OfflineBlockProgress
import offline.XBlockProgressDaoImpl
import programs.ProgramItem
import programs.ProgramsLoaded
import coursedata.CoursesState
import courseprogress.Course
import progress.CourseState
import courseprogress.DummyCourse
import courseprogress.ProgressFeatureName
import courseprogress.ProgressFooter
import courseprogress.ProgressHeader
import courseprogress.SectionSpacer

/**
 * One ActionFn whose behaviour is picked by caseId. receiver and payload are the captured values
 * and arg is the call argument, each cast to the type its case expects. A wrong type throws
 * ClassCastException, and any caseId without a branch here (2 to 16 and 18 are in src/left-out) runs the
 * dashboard branch.
 */
class CapturedLambda(
    val caseId: Int,
    val receiver: Any?,
    val payload: Any?,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                val viewModel = receiver as CourseContainerViewModel
                val context = payload as Context
                val url = arg as String
                // The event is tracked before the URL is checked, so a blank URL is still counted.
                viewModel.tracker.track(
                    AnalyticsEvent.VIEW_CERTIFICATE.eventName(),
                    buildMap {
                        put(AnalyticsParam.NAME.key(), AnalyticsEvent.VIEW_CERTIFICATE.value())
                        put(AnalyticsParam.COURSE_ID.key(), viewModel.courseId)
                    }
                )

                val parsedUrl = url.takeIf { it.isNotBlank() }

                // A blank URL opens nothing, and the case returns normally.
                if (parsedUrl != null) {
                    try {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(parsedUrl)
                            )
                        )

                    } catch (e: ActivityNotFoundException) {
                        // A missing activity for the URL surfaces as an IllegalArgumentException,
                        // with the original exception as its cause.
                        throw IllegalArgumentException(
                            "Can't open $parsedUrl.",
                            e
                        )
                    }
                }

                return Unit
            }

            1 -> {
                val coursesListState = receiver as CoursesState?
                val state = payload as CourseState
                val lazyListScope = arg as LazyListScope

                lazyListScope.item {
                    ProgressHeader(state.courseId, state.section)
                }

                // Without a courses state, the list holds only the header.
                if (null === coursesListState) return Unit

                // orEmpty turns a null item list into the empty case, which shows DummyCourse.
                val progressItems = state.progress.items().orEmpty()

                if (progressItems.isNotEmpty()) {
                    lazyListScope.item {
                        ProgressFeatureName(state)
                    }

                    lazyListScope.item {
                        SectionSpacer()
                    }

                    // Rows are keyed by each item's key, and the card-click and quiz-start
                    // callbacks come from coursesListState.
                    lazyListScope.items(
                        progressItems.size,
                        { index -> progressItems[index].key },
                        itemContent = { index ->

                            Course(
                                progressItems[index],
                                state.fileStorageState,
                                coursesListState.onCardClick,
                            ) { isActive ->
                                coursesListState.isStartingQuiz(isActive)
                            }
                        },
                    )

                    lazyListScope.item {
                        ProgressFooter(state)
                    }
                } else {
                    lazyListScope.item {
                        DummyCourse()
                    }
                }

                return Unit
            }

            4 -> {
                val state = receiver as ProgramsLoaded
                val onAction = payload as (Any?) -> Any?
                val lazyListScope = arg as LazyListScope
                val programs = state.programs
                // Program rows are keyed by program id, and each one gets the same onAction.
                lazyListScope.items(
                    programs.size,
                    { index -> programs[index].id },
                ) { index -> ProgramItem(programs[index], onAction) }
                return Unit
            }

            17 -> {
                val dao = receiver as XBlockProgressDaoImpl
                val progress = payload as OfflineBlockProgress
                val connection = arg as SQLiteConnection
                val adapter = dao.progressAdapter
                // INSERT OR REPLACE lets a row that clashes on a key or unique constraint
                // overwrite the old one; adapter.bind fills the five placeholders.
                val statement = connection.prepare("INSERT OR REPLACE INTO `offline_x_block_progress_table` (`id`,`courseId`,`url`,`type`,`data`) VALUES (?,?,?,?,?)")
                // use closes the statement after step, and also when bind or step throws.
                statement.use {
                    adapter.bind(it, progress)
                    it.step()
                }
                return Unit
            }
            19 -> {
                val viewModel = receiver as EnrolledCoursesViewModel
                val router = viewModel.router
                val fragmentHost = payload as FragmentManager
                val action = arg as EnrolledCoursesAction
                // Object actions are matched by equality, and OpenCourse and FilterChange by type;
                // an action that matches none does nothing.
                if (action == EnrolledCoursesAction.Reload) {
                    viewModel.getCourses()
                } else if (action == EnrolledCoursesAction.SwipeRefresh) {
                    viewModel.viewModelScope.launch {
                        viewModel.refreshCourses()
                    }
                } else if (action == EnrolledCoursesAction.EndOfPage) {
                    // Paging is skipped while a load runs or when nextPage equals -1.
                    if (!viewModel.isLoading && viewModel.nextPage != -1) {
                        viewModel.fetchNextPage(null)
                    }
                } else if (action == EnrolledCoursesAction.Back) {
                    fragmentHost.popBackStack()
                } else if (action == EnrolledCoursesAction.ExploreCourses) {
                    router.openDiscovery(fragmentHost, "")
                } else if (action is EnrolledCoursesAction.OpenCourse) {
                    val course = action.enrolledCourse.course
                    val courseId = course.id
                    val courseName = course.name
                    // The click is logged before navigation, and the two trailing empty strings
                    // are passed to openCourse as they are.
                    viewModel.analytics.courseClicked(courseId, courseName)
                    router.openCourse(fragmentHost, courseId, courseName, "", "")
                } else if (action is EnrolledCoursesAction.FilterChange) {
                    viewModel.getCourses(action.filter)
                }
                return Unit
            }

            else -> {
                val viewModel = receiver as DashboardViewModel
                val fragmentHost = payload as FragmentManager
                val action = arg as DashboardAction
                if (action == DashboardAction.Refresh) {
                    // Refresh is ignored while isUpdating is set, and updating is set to true
                    // before updateCourses runs, whereas Reload calls updateCourses without that
                    // check.
                    if (!viewModel.isUpdating) {
                        viewModel.updating.value = true
                        viewModel.updateCourses()
                    }
                } else if (action == DashboardAction.OpenSearch) {
                    viewModel.router.showFragment(fragmentHost, CourseFragment())
                } else if (action == DashboardAction.Reload) {
                    viewModel.updateCourses()
                } else if (action == DashboardAction.SwipeRefresh) {
                    viewModel.viewModelScope.launch {
                        viewModel.syncCourses()
                    }
                } else if (action is DashboardAction.OpenCourse) {
                    // OpenCourse and ResumeCourse take the same path, and OpenBlock also passes
                    // its block id.
                    viewModel.openCourse(fragmentHost, action.courseId)
                } else if (action is DashboardAction.ResumeCourse) {
                    viewModel.openCourse(fragmentHost, action.courseId)
                } else if (action is DashboardAction.OpenBlock) {
                    viewModel.openCourse(fragmentHost, action.courseId, blockId = action.blockId)
                }
                return Unit
            }
        }
    }
}
