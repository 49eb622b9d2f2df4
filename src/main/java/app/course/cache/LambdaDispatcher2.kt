/*
 * Implements a function object that dispatches on an opcode and casts its captured target and
 * argument to the types that opcode needs. Opcode 0 runs a query on a SQLite connection and maps
 * every row of the enrolled-course table into nested enrollment objects, using the repository's
 * converters for the JSON-like columns. The other opcodes are UI callbacks that log analytics,
 * update view-model state, launch coroutines in view-model scopes, or navigate through the
 * fragment's router and the activity's fragment manager. Any opcode not matched earlier is treated
 * as a settings action on a SettingsFragment.
 */
package app.course.cache

import account.viewmodel.CancelEvent
import account.viewmodel.ConfirmEvent
import account.viewmodel.DismissEvent
import account.viewmodel.ResetEvent
import account.viewmodel.UiEvent
import account.viewmodel.CalendarFragment
import account.viewmodel.DateSelection
import account.viewmodel.FetchEventsState
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import app.dates.analytics.DatesAnalyticsEvent
import app.dates.info.DatesInfoFragment
import kotlinx.coroutines.launch
import androidx.sqlite.SQLiteConnection
import app.calendar.CalendarViewModel
import app.calendar.CoursesToSyncViewModel
import app.calendar.SelectCalendarAction
import app.catalog.PageItem
import app.prefs2.PrefKeys
import app.di.CoursesFragment
import app.enrollment.Certificate
import app.enrollment.CourseAccess
import app.enrollment.CourseAssignments
import app.enrollment.CourseEnrollment
import app.enrollment.CourseProgress
import app.enrollment.CourseSharingUtmParameters
import app.enrollment.CourseStatus
import app.enrollment.EnrolledCourse
import app.progress.db.BannerImageDb
import app.progress.db.CourseImageDb
import app.progress.db.CourseMedia
import app.progress.db.CourseVideoDb
import app.progress.db.ImageDb
import app.profile.DeleteEvent
import app.profile.ProfileLoaded as SettingsState
import app.settings.SettingsFragment
import app.settings.actions.SettingsAction2
import app.ui.deleteaccount.DeleteAccountDialog
import app.ui.deleteaccount.DeleteAccountState
import base.ErrorMessage as DeleteState
import app.ui.deleteaccount.publish
import org.openedx.app.R

/**
 * Each instance pairs one opcode with the object that branch needs. The argument supplied at call
 * time is the connection, the clicked item or the UI event.
 */
class LambdaDispatcher2(
    @JvmField val opcode: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {
    /**
     * Returns the list of enrollments for opcode 0 and Unit for every UI branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (opcode) {
            // Column positions are looked up by name once, before any row is read. A missing
            // column throws before stepping starts, and the finally block still closes the
            // statement.
            0 -> {
                val repository = target as CourseDatabaseRepository
                val courseConverter = repository.courseConverter
                val discoveryConverter = repository.discoveryConverter
                val connection = arg as SQLiteConnection
                val _stmt = connection.prepare("SELECT * FROM course_enrolled_table")
                try {
                    val _columnIndexOfCourseId = getColumnIndexOrThrow(_stmt, "courseId")
                    val _columnIndexOfAuditAccessExpires = getColumnIndexOrThrow(_stmt, "auditAccessExpires")
                    val _columnIndexOfCreated = getColumnIndexOrThrow(_stmt, "created")
                    val _columnIndexOfMode = getColumnIndexOrThrow(_stmt, "mode")
                    val _columnIndexOfIsActive = getColumnIndexOrThrow(_stmt, "isActive")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfNumber = getColumnIndexOrThrow(_stmt, "number")
                    val _columnIndexOfOrg = getColumnIndexOrThrow(_stmt, "org")
                    val _columnIndexOfStart = getColumnIndexOrThrow(_stmt, "start")
                    val _columnIndexOfStartDisplay = getColumnIndexOrThrow(_stmt, "startDisplay")
                    val _columnIndexOfStartType = getColumnIndexOrThrow(_stmt, "startType")
                    val _columnIndexOfEnd = getColumnIndexOrThrow(_stmt, "end")
                    val _columnIndexOfDynamicUpgradeDeadline = getColumnIndexOrThrow(_stmt, "dynamicUpgradeDeadline")
                    val _columnIndexOfSubscriptionId = getColumnIndexOrThrow(_stmt, "subscriptionId")
                    val _columnIndexOfCourseImageLink = getColumnIndexOrThrow(_stmt, "course_image_link")
                    val _columnIndexOfCourseAbout = getColumnIndexOrThrow(_stmt, "courseAbout")
                    val _columnIndexOfCourseUpdates = getColumnIndexOrThrow(_stmt, "courseUpdates")
                    val _columnIndexOfCourseHandouts = getColumnIndexOrThrow(_stmt, "courseHandouts")
                    val _columnIndexOfDiscussionUrl = getColumnIndexOrThrow(_stmt, "discussionUrl")
                    val _columnIndexOfVideoOutline = getColumnIndexOrThrow(_stmt, "videoOutline")
                    val _columnIndexOfIsSelfPaced = getColumnIndexOrThrow(_stmt, "isSelfPaced")
                    val _columnIndexOfHasAccess = getColumnIndexOrThrow(_stmt, "hasAccess")
                    val _columnIndexOfErrorCode = getColumnIndexOrThrow(_stmt, "errorCode")
                    val _columnIndexOfDeveloperMessage = getColumnIndexOrThrow(_stmt, "developerMessage")
                    val _columnIndexOfUserMessage = getColumnIndexOrThrow(_stmt, "userMessage")
                    val _columnIndexOfAdditionalContextUserMessage = getColumnIndexOrThrow(_stmt, "additionalContextUserMessage")
                    val _columnIndexOfUserFragment = getColumnIndexOrThrow(_stmt, "userFragment")
                    val _columnIndexOfBannerImage = getColumnIndexOrThrow(_stmt, "bannerImage")
                    val _columnIndexOfCourseImage = getColumnIndexOrThrow(_stmt, "courseImage")
                    val _columnIndexOfCourseVideo = getColumnIndexOrThrow(_stmt, "courseVideo")
                    val _columnIndexOfImage = getColumnIndexOrThrow(_stmt, "image")
                    val _columnIndexOfFacebook = getColumnIndexOrThrow(_stmt, "facebook")
                    val _columnIndexOfTwitter = getColumnIndexOrThrow(_stmt, "twitter")
                    val _columnIndexOfCertificateURL = getColumnIndexOrThrow(_stmt, "certificateURL")
                    val _columnIndexOfAssignmentsCompleted = getColumnIndexOrThrow(_stmt, "assignments_completed")
                    val _columnIndexOfTotalAssignmentsCount = getColumnIndexOrThrow(_stmt, "total_assignments_count")
                    val _columnIndexOfLastVisitedModuleId = getColumnIndexOrThrow(_stmt, "lastVisitedModuleId")
                    val _columnIndexOfLastVisitedModulePath = getColumnIndexOrThrow(_stmt, "lastVisitedModulePath")
                    val _columnIndexOfLastVisitedBlockId = getColumnIndexOrThrow(_stmt, "lastVisitedBlockId")
                    val _columnIndexOfLastVisitedUnitDisplayName = getColumnIndexOrThrow(_stmt, "lastVisitedUnitDisplayName")
                    val _columnIndexOfFutureAssignments = getColumnIndexOrThrow(_stmt, "futureAssignments")
                    val _columnIndexOfPastAssignments = getColumnIndexOrThrow(_stmt, "pastAssignments")
                    val _result = ArrayList<CourseEnrollment>()
                    // Each step produces exactly one CourseEnrollment. An empty table yields an
                    // empty list, not null.
                    while (_stmt.step()) {
                        val _item: CourseEnrollment
                        val _tmpCourseId: String
                        _tmpCourseId = _stmt.getText(_columnIndexOfCourseId)
                        val _tmpAuditAccessExpires: String
                        _tmpAuditAccessExpires = _stmt.getText(_columnIndexOfAuditAccessExpires)
                        val _tmpCreated: String
                        _tmpCreated = _stmt.getText(_columnIndexOfCreated)
                        val _tmpMode: String
                        _tmpMode = _stmt.getText(_columnIndexOfMode)
                        val _tmpIsActive: Boolean
                        // Flags are stored as integers, and any non-zero value reads as true.
                        _tmpIsActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpNumber: String
                        _tmpNumber = _stmt.getText(_columnIndexOfNumber)
                        val _tmpOrg: String
                        _tmpOrg = _stmt.getText(_columnIndexOfOrg)
                        val _tmpStart: String
                        _tmpStart = _stmt.getText(_columnIndexOfStart)
                        val _tmpStartDisplay: String
                        _tmpStartDisplay = _stmt.getText(_columnIndexOfStartDisplay)
                        val _tmpStartType: String
                        _tmpStartType = _stmt.getText(_columnIndexOfStartType)
                        val _tmpEnd: String
                        _tmpEnd = _stmt.getText(_columnIndexOfEnd)
                        val _tmpDynamicUpgradeDeadline: String
                        _tmpDynamicUpgradeDeadline = _stmt.getText(_columnIndexOfDynamicUpgradeDeadline)
                        val _tmpSubscriptionId: String
                        _tmpSubscriptionId = _stmt.getText(_columnIndexOfSubscriptionId)
                        val _tmpCourseImageLink: String?
                        _tmpCourseImageLink = _stmt.getText(_columnIndexOfCourseImageLink)
                        val _tmpCourseAbout: String?
                        _tmpCourseAbout = _stmt.getText(_columnIndexOfCourseAbout)
                        val _tmpCourseUpdates: String?
                        _tmpCourseUpdates = _stmt.getText(_columnIndexOfCourseUpdates)
                        val _tmpCourseHandouts: String?
                        _tmpCourseHandouts = _stmt.getText(_columnIndexOfCourseHandouts)
                        val _tmpDiscussionUrl: String?
                        _tmpDiscussionUrl = _stmt.getText(_columnIndexOfDiscussionUrl)
                        val _tmpVideoOutline: String?
                        _tmpVideoOutline = _stmt.getText(_columnIndexOfVideoOutline)
                        val _tmpIsSelfPaced: Boolean
                        _tmpIsSelfPaced = _stmt.getLong(_columnIndexOfIsSelfPaced).toInt() != 0
                        // The access object is null only when all six of its columns are NULL. If
                        // any one is set, it is built, and a NULL hasAccess then reads as false.
                        val _tmpError: CourseAccess?
                        if (_stmt.isNull(_columnIndexOfHasAccess) && _stmt.isNull(_columnIndexOfErrorCode) && _stmt.isNull(_columnIndexOfDeveloperMessage) && _stmt.isNull(_columnIndexOfUserMessage) && _stmt.isNull(_columnIndexOfAdditionalContextUserMessage) && _stmt.isNull(_columnIndexOfUserFragment)) {
                            _tmpError = null
                        } else {
                            val _tmpHasAccess: Boolean
                            _tmpHasAccess = _stmt.getLong(_columnIndexOfHasAccess).toInt() != 0
                            val _tmpErrorCode: String?
                            _tmpErrorCode = _stmt.getText(_columnIndexOfErrorCode)
                            val _tmpDeveloperMessage: String?
                            _tmpDeveloperMessage = _stmt.getText(_columnIndexOfDeveloperMessage)
                            val _tmpUserMessage: String?
                            _tmpUserMessage = _stmt.getText(_columnIndexOfUserMessage)
                            val _tmpAdditionalContextUserMessage: String?
                            _tmpAdditionalContextUserMessage = _stmt.getText(_columnIndexOfAdditionalContextUserMessage)
                            val _tmpUserFragment: String?
                            _tmpUserFragment = _stmt.getText(_columnIndexOfUserFragment)
                            _tmpError = CourseAccess(_tmpHasAccess, _tmpErrorCode, _tmpDeveloperMessage, _tmpUserMessage, _tmpAdditionalContextUserMessage, _tmpUserFragment)
                        }
                        // The media object follows the same all-NULL rule. Each image column is
                        // converted only when present, so a single stored image still yields media
                        // whose other fields are null.
                        val _tmpImages: CourseMedia?
                        if (_stmt.isNull(_columnIndexOfBannerImage) && _stmt.isNull(_columnIndexOfCourseImage) && _stmt.isNull(_columnIndexOfCourseVideo) && _stmt.isNull(_columnIndexOfImage)) {
                            _tmpImages = null
                        } else {
                            val _tmpBannerImage: BannerImageDb?
                            val _tmpBannerImageText: String?
                            if (_stmt.isNull(_columnIndexOfBannerImage)) {
                                _tmpBannerImageText = null
                            } else {
                                _tmpBannerImageText = _stmt.getText(_columnIndexOfBannerImage)
                            }
                            _tmpBannerImage = _tmpBannerImageText?.let { discoveryConverter.toBannerImageDb(it) }
                            val _tmpCourseImage: CourseImageDb?
                            val _tmpCourseImageText: String?
                            if (_stmt.isNull(_columnIndexOfCourseImage)) {
                                _tmpCourseImageText = null
                            } else {
                                _tmpCourseImageText = _stmt.getText(_columnIndexOfCourseImage)
                            }
                            _tmpCourseImage = _tmpCourseImageText?.let { discoveryConverter.toCourseImageDb(it) }
                            val _tmpCourseVideo: CourseVideoDb?
                            val _tmpCourseVideoText: String?
                            if (_stmt.isNull(_columnIndexOfCourseVideo)) {
                                _tmpCourseVideoText = null
                            } else {
                                _tmpCourseVideoText = _stmt.getText(_columnIndexOfCourseVideo)
                            }
                            _tmpCourseVideo = _tmpCourseVideoText?.let { discoveryConverter.toCourseVideoDb(it) }
                            val _tmpImage: ImageDb?
                            val _tmpImageText: String?
                            if (_stmt.isNull(_columnIndexOfImage)) {
                                _tmpImageText = null
                            } else {
                                _tmpImageText = _stmt.getText(_columnIndexOfImage)
                            }
                            _tmpImage = _tmpImageText?.let { discoveryConverter.toImageDb(it) }
                            _tmpImages = CourseMedia(_tmpBannerImage, _tmpCourseImage, _tmpCourseVideo, _tmpImage)
                        }
                        val _tmpFacebook: String?
                        _tmpFacebook = _stmt.getText(_columnIndexOfFacebook)
                        val _tmpTwitter: String?
                        _tmpTwitter = _stmt.getText(_columnIndexOfTwitter)
                        // Sharing parameters are always built, even when both columns are NULL.
                        val _tmpSocial: CourseSharingUtmParameters = CourseSharingUtmParameters(_tmpFacebook, _tmpTwitter)
                        val _tmpCourse: EnrolledCourse = EnrolledCourse(_tmpId,_tmpName,_tmpNumber,_tmpOrg,_tmpStart,_tmpStartDisplay,_tmpStartType,_tmpEnd,_tmpDynamicUpgradeDeadline,_tmpSubscriptionId,_tmpError,_tmpImages,_tmpCourseImageLink,_tmpCourseAbout,_tmpSocial,_tmpCourseUpdates,_tmpCourseHandouts,_tmpDiscussionUrl,_tmpVideoOutline,_tmpIsSelfPaced)
                        // A certificate exists only when its URL column is non-NULL.
                        val _tmpCertificate: Certificate?
                        if (!_stmt.isNull(_columnIndexOfCertificateURL)) {
                            val _tmpCertificateURL: String?
                            if (_stmt.isNull(_columnIndexOfCertificateURL)) {
                                _tmpCertificateURL = null
                            } else {
                                _tmpCertificateURL = _stmt.getText(_columnIndexOfCertificateURL)
                            }
                            _tmpCertificate = Certificate(_tmpCertificateURL)
                        } else {
                            _tmpCertificate = null
                        }
                        // Progress is always built from the two count columns, which are read as
                        // longs and narrowed to Int.
                        val _tmpAssignments: CourseProgress
                        val _tmpAssignmentsCompleted: Int
                        _tmpAssignmentsCompleted = _stmt.getLong(_columnIndexOfAssignmentsCompleted).toInt()
                        val _tmpTotalAssignmentsCount: Int
                        _tmpTotalAssignmentsCount = _stmt.getLong(_columnIndexOfTotalAssignmentsCount).toInt()
                        _tmpAssignments = CourseProgress(_tmpAssignmentsCompleted, _tmpTotalAssignmentsCount)
                        // The last-visited record is null only when all four columns are NULL.
                        // Otherwise the module path text is always converted into a list.
                        val _tmpLastVisitedModule: CourseStatus?
                        if (_stmt.isNull(_columnIndexOfLastVisitedModuleId) && _stmt.isNull(_columnIndexOfLastVisitedModulePath) && _stmt.isNull(_columnIndexOfLastVisitedBlockId) && _stmt.isNull(_columnIndexOfLastVisitedUnitDisplayName)) {
                            _tmpLastVisitedModule = null
                        } else {
                            val _tmpLastVisitedModuleId: String?
                            _tmpLastVisitedModuleId = _stmt.getText(_columnIndexOfLastVisitedModuleId)
                            val _tmpLastVisitedModulePath: List<String>
                            val _tmpLastVisitedModulePathText: String
                            _tmpLastVisitedModulePathText = _stmt.getText(_columnIndexOfLastVisitedModulePath)
                            _tmpLastVisitedModulePath = courseConverter.toListOfString(_tmpLastVisitedModulePathText)
                            val _tmpLastVisitedBlockId: String?
                            _tmpLastVisitedBlockId = _stmt.getText(_columnIndexOfLastVisitedBlockId)
                            val _tmpLastVisitedUnitDisplayName: String
                            _tmpLastVisitedUnitDisplayName = _stmt.getText(_columnIndexOfLastVisitedUnitDisplayName)
                            _tmpLastVisitedModule = CourseStatus(_tmpLastVisitedModuleId, _tmpLastVisitedModulePath, _tmpLastVisitedBlockId, _tmpLastVisitedUnitDisplayName)
                        }
                        // Dates are built when either assignment list is stored, and the missing
                        // list stays null.
                        val _tmpDates: CourseAssignments?
                        if (_stmt.isNull(_columnIndexOfFutureAssignments) && _stmt.isNull(_columnIndexOfPastAssignments)) {
                            _tmpDates = null
                        } else {
                            val _tmpFutureAssignmentsText: String?
                            if (_stmt.isNull(_columnIndexOfFutureAssignments)) {
                                _tmpFutureAssignmentsText = null
                            } else {
                                _tmpFutureAssignmentsText = _stmt.getText(_columnIndexOfFutureAssignments)
                            }
                            val _tmpFutureAssignments = _tmpFutureAssignmentsText?.let { courseConverter.toListOfCourseDateBlockDb(it) }
                            val _tmpPastAssignmentsText: String?
                            if (_stmt.isNull(_columnIndexOfPastAssignments)) {
                                _tmpPastAssignmentsText = null
                            } else {
                                _tmpPastAssignmentsText = _stmt.getText(_columnIndexOfPastAssignments)
                            }
                            val _tmpPastAssignments = _tmpPastAssignmentsText?.let { courseConverter.toListOfCourseDateBlockDb(it) }
                            _tmpDates = CourseAssignments(_tmpFutureAssignments, _tmpPastAssignments)
                        }
                        _item = CourseEnrollment(_tmpCourseId,_tmpAuditAccessExpires,_tmpCreated,_tmpMode,_tmpIsActive,_tmpCourse,_tmpCertificate,_tmpAssignments,_tmpLastVisitedModule,_tmpDates)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            10 -> {
                val fragment = target as CoursesFragment
                val item = arg as PageItem
                val viewModel = fragment.viewModel
                val course = item
                val courseId = course.id
                val courseName = course.name
                // The click is logged before navigating. The course opens with empty strings for
                // the last two navigation arguments.
                viewModel.analytics.logCourseClick(courseId, courseName)
                val router = fragment.router
                val fragmentManager = fragment.requireActivity().supportFragmentManager
                router.navigateToCourse(fragmentManager, course.id, course.name, "", "")
                Unit
            }
            19 -> {
                val fragment = target as DeleteAccountDialog
                val input = arg as String
                val viewModel = fragment.viewModel
                // The click is logged on every attempt, including ones rejected below.
                viewModel.logEvent(
                    DeleteEvent.USER_DELETE_ACCOUNT_CLICKED,
                    emptyMap(),
                )
                // Input of two or more characters starts the deletion job. Anything shorter, for
                // example "a", publishes the empty-feedback error message instead.
                if (input.length >= 2) {
                    viewModel.viewModelScope.launch(block = DeleteAccountState(viewModel, input, null))
                } else {
                    val message = viewModel.resourceManager.getString(R.string.error_account_delete_empty_feedback)
                    viewModel.uiMessage.publish(DeleteState(message))
                }
                Unit
            }
            14 -> {
                val viewModel = target as CoursesToSyncViewModel
                val enabled = arg as Boolean
                // Persists the setting, then applies it through the same retrying compare-and-set
                // loop used for other UI state, so a concurrent state change is not overwritten.
                viewModel.preferences.put(PrefKeys.hideInactiveCourses, enabled)
                val stateFlow = viewModel.uiState
                while (true) {
                    val current = stateFlow.value
                    if (stateFlow.compareAndSet(current, current.copy(isHideInactiveCourses = enabled))) {
                        break
                    }
                }
                Unit
            }
            15 -> {
                val viewModel = target as CalendarViewModel
                val id = arg as Long
                // The calendar selection runs in the view model's scope, so it continues after the
                // callback returns.
                viewModel.viewModelScope.launch { SelectCalendarAction(viewModel, id)() }
                Unit
            }
            22 -> {
                val fragment = target as CalendarFragment
                val action = arg as UiEvent
                // Events are compared against singleton instances; only DateSelection is matched
                // by type. An event matching none of these does nothing.
                if (action == DismissEvent.INSTANCE) {
                    val viewModel = fragment.viewModel
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    viewModel.router.showFragment(fragmentManager, DatesInfoFragment())
                } else if (action == CancelEvent.INSTANCE) {
                    val viewModel = fragment.viewModel
                    // Any refresh already in flight is cancelled before a new one is requested
                    // with true.
                    viewModel.refreshJob?.cancel()
                    viewModel.refresh(true)
                } else if (action == ResetEvent.INSTANCE) {
                    val viewModel = fragment.viewModel
                    val state = viewModel.uiState
                    // Loading more is requested only when no load or refresh is running and more
                    // data is available. This stops repeated requests from stacking up.
                    if (!state.value.isLoading && !state.value.isRefreshing && state.value.canLoadMore) {
                        viewModel.refresh(false)
                    }
                } else if (action == ConfirmEvent.INSTANCE) {
                    val viewModel = fragment.viewModel
                    // The click is tracked before the events job is launched in the view model's
                    // scope.
                    viewModel.trackEvent(DatesAnalyticsEvent.SHIFT_DUE_DATE_CLICK)
                    viewModel.viewModelScope.launch(block = FetchEventsState(viewModel))
                } else if (action is DateSelection) {
                    val viewModel = fragment.viewModel
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    val courseDate = action.courseDate
                    // lastRefreshTime moves only on an accepted tap, so the window is measured from
                    // the last tap that navigated.
                    val now = System.currentTimeMillis()
                    // Ignore repeated taps within half a second
                    if (now - viewModel.lastRefreshTime >= 500L) {
                        // Example: with the last accepted tap at 1000 ms, a tap at 1300 ms is
                        // ignored, while a tap at 1500 ms navigates and becomes the new reference.
                        viewModel.lastRefreshTime = now
                        viewModel.trackEvent(DatesAnalyticsEvent.ASSIGNMENT_CLICK)
                        viewModel.router.openCourse(
                            fragmentManager,
                            courseDate.courseId,
                            courseDate.courseName,
                            "",
                            courseDate.blockId,
                        )
                    }
                }
                Unit
            }
            else -> {
                val fragment = target as SettingsFragment
                val action = arg as SettingsAction2
                // Actions are compared by equality against known values. Any other action falls
                // through and does nothing.
                if (action == SettingsAction2.EditAccount) {
                    val viewModel = fragment.viewModel
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    // Navigation to the edit screen happens only when the current UI state is a
                    // loaded SettingsState. The edit click is logged either way.
                    val state = viewModel.uiState.value as? SettingsState
                    if (state != null) {
                        val router = viewModel.router
                        val account = state.account
                        router.navigateToEditAccount(fragmentManager, account)
                    }
                    viewModel.logEvent(DeleteEvent.EDIT_CLICKED)
                } else if (action == SettingsAction2.Retry) {
                    val viewModel = fragment.viewModel
                    // Refreshing is flagged before refresh is called, so observers see the loading
                    // state as the request starts.
                    viewModel.refreshing.value = true
                    viewModel.refresh()
                } else if (action == SettingsAction2.Back) {
                    fragment.requireActivity().supportFragmentManager.popBackStack()
                } else if (action == SettingsAction2.DeleteAccount) {
                    val viewModel = fragment.viewModel
                    // The delete click is logged before the confirmation dialog is shown. The
                    // dialog's own input is handled by the delete-account branch above.
                    viewModel.logEvent(DeleteEvent.DELETE_ACCOUNT_CLICKED)
                    val router = fragment.viewModel.router
                    val fragmentManager = fragment.requireActivity().supportFragmentManager
                    router.showFragment(fragmentManager, DeleteAccountDialog())
                }
                Unit
            }
        }
    }
}
