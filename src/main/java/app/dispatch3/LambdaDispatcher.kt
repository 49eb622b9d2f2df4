/*
 * Runs the same kind-plus-target callback shape for password registration, header image blurring,
 * section and unit navigation, progress saving and download actions. invoke casts the target and
 * the argument for each kind, performs side effects and returns Unit in every branch. Unlisted
 * kinds do nothing. Several branches hand their slow work to viewModelScope coroutines, so the
 * callback returns before that work finishes.
 */
package app.dispatch3

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker as AnalyticsManager
import app.course.model.Block as FieldModel
import courseanalytics.CourseAnalyticsEvent
import courseanalytics.CourseAnalyticsKey
import courseunit.UnitContainerFragment
import org.openedx.app.AppRouter
import section.LoadedSectionState
import section.SectionFragment
import unitprogress.ProgressViewModel
import app.agreement.AnalyticsEvent
import auth.AuthProvider
import container.CourseContainerViewModel as HeaderImageViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import signup.SignUpFragment
import app.download.CancelDownloading
import app.download.DownloadAction
import app.download.DownloadCourse
import app.download.DownloadFragment
import app.download.OpenCourse
import app.download.RemoveDownloads
import downloadanalytics.DownloadAnalyticsEvent
import downloads.DownloadState as DownloadedState
import downloads.Refresh

/**
 * kind picks the branch in invoke. target must have the type that branch casts to, or a
 * ClassCastException is thrown.
 */
class LambdaDispatcher(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        1 -> {
            val self = target as SignUpFragment
            val authType = o as AuthProvider
            when (authType) {
                // Only password sign-up is handled here. Every other provider reaches the empty
                // else.
                AuthProvider.PASSWORD -> {
                    val vm = self.viewModel
                    vm.logEvent(AnalyticsEvent.CREATE_ACCOUNT_CLICKED, emptyMap())

                    val fields = vm.uiState.value.allFields
                    val params = fields.associate { it.name to it.value }

                    // The right side of + wins. For that reason, honor_code is always sent as
                    // "true", even if a form field already carries that name.
                    val extraParams = params + mapOf("honor_code" to "true")

                    val formParams = extraParams.toMutableMap()

                    // Optional fields without a value are not sent.
                    val optionalFields = vm.uiState.value.allFields.filter { !it.required }
                    optionalFields.forEach {
                        // An optional field is dropped when its value is null or empty. Required
                        // fields stay in the map even when they have no value.
                        if (extraParams[it.name].isNullOrEmpty()) {
                            formParams.remove(it.name)
                        }
                    }

                    // The loading flag is set and agreedToPPAndTS is reset before register is
                    // launched.
                    vm.state.update {
                        it.copy(
                            isButtonLoading = true,
                            agreedToPPAndTS = false
                        )
                    }

                    // Registration uses the filtered copy, not the full field map.
                    vm.viewModelScope.launch {
                        vm.register(formParams)
                    }
                }

                else -> {}
            }
            Unit
        }
        3 -> {
            val self = target as HeaderImageViewModel
            val drawable = o as Drawable
            // The drawable must be a BitmapDrawable; any other drawable type throws a
            // ClassCastException.
            val bitmap = (drawable as BitmapDrawable).bitmap

            // Below Android 12 (S), RenderScript blurs the bitmap: radius 10 is applied three
            // times on the same allocation, which deepens the blur. On S and newer, the original
            // bitmap is used unchanged.
            val shownBitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val blurHelper = self.blurHelper
                val script = RenderScript.create(blurHelper.context)
                val allocation = Allocation.createFromBitmap(script, bitmap)
                val blur = ScriptIntrinsicBlur.create(script, allocation.element)
                blur.setRadius(10.0f)
                blur.setInput(allocation)
                repeat(3) {
                    blur.forEach(allocation)
                }
                // The output bitmap matches the source size in ARGB_8888. The RenderScript context
                // is destroyed only after copyTo has filled it.
                val blurredBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
                allocation.copyTo(blurredBitmap)
                script.destroy()
                blurredBitmap
            } else {
                bitmap
            }

            // updateImage runs in viewModelScope, so the image updates after this callback
            // returns.
            self.viewModelScope.launch { self.updateImage(shownBitmap) }
            Unit
        }
        22 -> run { val self = target as SectionFragment
            val block = o as FieldModel
            // A block without descendants is ignored entirely: there is no analytics event and no
            // navigation.
            if (block.descendants.isNotEmpty()) {
                val viewModel = self.viewModel
                val blockId = block.blockId
                // The event is logged only while the section state is loaded, but navigation still
                // happens in any other state.
                if (viewModel.uiState.value is LoadedSectionState) {
                    val event = CourseAnalyticsEvent.UNIT_DETAIL
                    (viewModel.analytics as AnalyticsManager).logEvent(
                        event.eventName,
                        buildMap {
                            put(CourseAnalyticsKey.NAME.key, event.biValue)
                            put(CourseAnalyticsKey.COURSE_ID.key, viewModel.courseId)
                            put(CourseAnalyticsKey.BLOCK_ID.key, blockId)
                            put(CourseAnalyticsKey.CATEGORY.key, CourseAnalyticsKey.NAVIGATION.key)
                        }
                    )
                }

                (self.router as AppRouter).navigateToCourseSubsections(
                    self.requireActivity().supportFragmentManager,
                    self.viewModel.courseId,
                    block.id,
                    "",
                    self.viewModel.mode,
                )
            }

            Unit }
        26 -> run { val self = target as UnitContainerFragment; val block = o as FieldModel
            val blockId = block.id

            // Reselecting the current block does nothing. This avoids a redundant navigation
            // refresh and pager move.
            if (self.viewModel.currentBlock.value?.id != blockId) {
                self.viewModel.selectBlock(block)
                self.refreshNavigation()

                // indexOfFirst returns -1 when the block is not among the unit blocks, and the
                // pager then stays put. The !! throws if binding is null.
                val indexOfItem = self.viewModel.getUnitBlocks().indexOfFirst { it.id == blockId }

                if (indexOfItem != -1) {
                    self.binding!!.pager.setCurrentItem(indexOfItem)
                }
            }

            Unit }
        27 -> run { val self = target as ProgressViewModel; val jsonProgress = o as String
            // The JSON string is passed through unchanged and saved asynchronously in
            // viewModelScope.
            self.viewModelScope.launch { self.saveProgress(jsonProgress) }
            Unit }
        25 -> run { val self = target as DownloadFragment; val action = o as DownloadAction
            when (action) {
                // Refresh reloads the list with the flag set to true.
                Refresh -> self.viewModel.loadData(true)

                is OpenCourse -> {
                    val viewModel = self.viewModel
                    val supportFragmentManager = self.requireActivity().supportFragmentManager
                    val courseItem = viewModel.findCourse(action.courseId)

                    // findCourse may return null. In that case the action does nothing.
                    if (courseItem != null) {
                        (viewModel.courseRouter as AppRouter).navigateToCourseOutline(
                            supportFragmentManager,
                            courseItem.courseId,
                            courseItem.courseName
                        )
                    }
                }

                is DownloadCourse -> {
                    val viewModel = self.viewModel
                    val supportFragmentManager = self.requireActivity().supportFragmentManager
                    val courseId = action.courseId
                    // Click events are logged before the coroutine starts, so they are recorded
                    // even if the work later fails.
                    viewModel.logEvent(DownloadAnalyticsEvent.DOWNLOAD_COURSE_CLICKED)
                    viewModel.viewModelScope.launch {
                        // A failed download is caught inside the coroutine. It logs an error
                        // event, marks the course NOT_DOWNLOADED and hands the exception to
                        // handleError, so the state does not stay in progress.
                        try {
                            viewModel.downloadCourse(courseId, supportFragmentManager)
                        } catch (e: Exception) {
                            viewModel.logEvent(DownloadAnalyticsEvent.DOWNLOAD_ERROR)
                            viewModel.updateDownloadState(courseId, DownloadedState.NOT_DOWNLOADED)
                            viewModel.handleError(e)
                        }
                    }
                }

                is CancelDownloading -> {
                    val viewModel = self.viewModel
                    val courseId = action.courseId
                    viewModel.logEvent(DownloadAnalyticsEvent.CANCEL_DOWNLOAD_CLICKED)
                    viewModel.viewModelScope.launch { viewModel.cancelDownload(courseId) }
                }

                is RemoveDownloads -> {
                    val viewModel = self.viewModel
                    val supportFragmentManager = self.requireActivity().supportFragmentManager
                    val courseId = action.courseId
                    viewModel.logEvent(DownloadAnalyticsEvent.REMOVE_DOWNLOAD_CLICKED)
                    viewModel.viewModelScope.launch {
                        viewModel.removeDownloads(courseId, supportFragmentManager)
                    }
                }

                else -> {}
            }

            Unit }
        else -> Unit
    }
}
