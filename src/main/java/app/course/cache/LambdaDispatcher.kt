/*
 * Runs one of three database or profile actions, chosen by the integer kind, with captured first
 * and second values and a call argument cast to suit each kind. Kind 0 inserts course enrollments
 * through the repository's insert adapter. Kind 23 reads one course discovery row by id and maps
 * it to a PageItem, or to null if no row matches. Kind 17 handles a finished profile edit: it
 * either saves the fields alone or copies the picked image into the cache directory and uploads it
 * along with them. Any other kind returns Unit without acting, and kinds 0 and 23 use the
 * SQLiteConnection passed in by the caller.
 */
package app.course.cache

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.catalog.PageItem
import app.discovery.repo.DiscoveryRepository
import app.enrollment.CourseEnrollment
import app.progress.db.CourseMedia
import analytics.ProfileAnalyticsEvent
import android.net.Uri
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.profile.AccountPhotoFragment
import app.profile.ProfileState
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch

class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(x: Any?): Any? {
        when (kind) {
            0 -> {
                val repo = first as CourseDatabaseRepository
                val items = second as Array<CourseEnrollment>
                val cn = x as SQLiteConnection
                // Inserts the whole array in a single adapter call on the given connection.
                repo.__insertAdapterOfCourseEnrolledEntity.insert(cn, items)
                return Unit
            }
            23 -> {
                val id = first as String
                val codec = (second as DiscoveryRepository).converter
                val connection = x as SQLiteConnection
                // The statement is closed in the finally block whether mapping succeeds, returns
                // null or throws.
                val stmt = connection.prepare("SELECT * FROM course_discovery_table WHERE id=?")
                try {
                    stmt.bindText(1, id)
                    // Column indices are looked up by name before stepping. A missing column
                    // throws here, before any row is read.
                    val idIdx = getColumnIndexOrThrow(stmt, "id")
                    val blocksUrlIdx = getColumnIndexOrThrow(stmt, "blocksUrl")
                    val courseIdIdx = getColumnIndexOrThrow(stmt, "courseId")
                    val effortIdx = getColumnIndexOrThrow(stmt, "effort")
                    val enrollmentStartIdx = getColumnIndexOrThrow(stmt, "enrollmentStart")
                    val enrollmentEndIdx = getColumnIndexOrThrow(stmt, "enrollmentEnd")
                    val hiddenIdx = getColumnIndexOrThrow(stmt, "hidden")
                    val invitationOnlyIdx = getColumnIndexOrThrow(stmt, "invitationOnly")
                    val mobileAvailableIdx = getColumnIndexOrThrow(stmt, "mobileAvailable")
                    val nameIdx = getColumnIndexOrThrow(stmt, "name")
                    val numberIdx = getColumnIndexOrThrow(stmt, "number")
                    val orgIdx = getColumnIndexOrThrow(stmt, "org")
                    val pacingIdx = getColumnIndexOrThrow(stmt, "pacing")
                    val shortDescriptionIdx = getColumnIndexOrThrow(stmt, "shortDescription")
                    val startIdx = getColumnIndexOrThrow(stmt, "start")
                    val endIdx = getColumnIndexOrThrow(stmt, "end")
                    val startDisplayIdx = getColumnIndexOrThrow(stmt, "startDisplay")
                    val startTypeIdx = getColumnIndexOrThrow(stmt, "startType")
                    val overviewIdx = getColumnIndexOrThrow(stmt, "overview")
                    val isEnrolledIdx = getColumnIndexOrThrow(stmt, "isEnrolled")
                    val bannerImageIdx = getColumnIndexOrThrow(stmt, "bannerImage")
                    val courseImageIdx = getColumnIndexOrThrow(stmt, "courseImage")
                    val courseVideoIdx = getColumnIndexOrThrow(stmt, "courseVideo")
                    val imageIdx = getColumnIndexOrThrow(stmt, "image")
                    // Only the first matching row is read, and when step finds none the result is
                    // null.
                    return if (stmt.step()) {
                        val entityId = stmt.getText(idIdx)
                        val entityBlocksUrl = stmt.getText(blocksUrlIdx)
                        val entityCourseId = stmt.getText(courseIdIdx)
                        val entityEffort = stmt.getText(effortIdx)
                        val entityEnrollmentStart = stmt.getText(enrollmentStartIdx)
                        val entityEnrollmentEnd = stmt.getText(enrollmentEndIdx)
                        // Booleans are stored as integers, so any nonzero value reads as true: 1
                        // or 2 gives true and 0 gives false.
                        val entityHidden = stmt.getLong(hiddenIdx).toInt() != 0
                        val entityInvitationOnly = stmt.getLong(invitationOnlyIdx).toInt() != 0
                        val entityMobileAvailable = stmt.getLong(mobileAvailableIdx).toInt() != 0
                        val entityName = stmt.getText(nameIdx)
                        val entityNumber = stmt.getText(numberIdx)
                        val entityOrg = stmt.getText(orgIdx)
                        val entityPacing = stmt.getText(pacingIdx)
                        val entityShortDescription = stmt.getText(shortDescriptionIdx)
                        val entityStart = stmt.getText(startIdx)
                        val entityEnd = stmt.getText(endIdx)
                        val entityStartDisplay = stmt.getText(startDisplayIdx)
                        val entityStartType = stmt.getText(startTypeIdx)
                        val entityOverview = stmt.getText(overviewIdx)
                        val entityIsEnrolled = stmt.getLong(isEnrolledIdx).toInt() != 0
                        // The four media columns may hold NULL. isNull is checked first, so the
                        // converter only ever gets non-null text and a NULL column yields a null
                        // field.
                        val bannerJson = if (stmt.isNull(bannerImageIdx)) null else stmt.getText(bannerImageIdx)
                        val bannerImage = if (bannerJson == null) null else codec.toBannerImageDb(bannerJson)
                        val courseImageJson = if (stmt.isNull(courseImageIdx)) null else stmt.getText(courseImageIdx)
                        val courseImage = if (courseImageJson == null) null else codec.toCourseImageDb(courseImageJson)
                        val courseVideoJson = if (stmt.isNull(courseVideoIdx)) null else stmt.getText(courseVideoIdx)
                        val courseVideo = if (courseVideoJson == null) null else codec.toCourseVideoDb(courseVideoJson)
                        val imageJson = if (stmt.isNull(imageIdx)) null else stmt.getText(imageIdx)
                        val image = if (imageJson == null) null else codec.toImageDb(imageJson)
                        // The four decoded media values are grouped into one CourseMedia.
                        val media = CourseMedia(bannerImage, courseImage, courseVideo, image)
                        // The arguments are positional and must follow the PageItem constructor's
                        // order. Media sits between invitationOnly and mobileAvailable, not in
                        // column order.
                        PageItem(
                            entityId,
                            entityBlocksUrl,
                            entityCourseId,
                            entityEffort,
                            entityEnrollmentStart,
                            entityEnrollmentEnd,
                            entityHidden,
                            entityInvitationOnly,
                            media,
                            entityMobileAvailable,
                            entityName,
                            entityNumber,
                            entityOrg,
                            entityPacing,
                            entityShortDescription,
                            entityStart,
                            entityEnd,
                            entityStartDisplay,
                            entityStartType,
                            entityOverview,
                            entityIsEnrolled,
                        )
                    } else {
                        null
                    }
                } finally {
                    stmt.close()
                }
            }
            17 -> {
                val fragment = first as AccountPhotoFragment
                val imageUri = second as State<*>
                val fields = x as Map<String, Any>
                val vm = fragment.getViewModel()
                // The click is logged before any branch, so it is recorded even when nothing is
                // uploaded.
                vm.logEvent(ProfileAnalyticsEvent.EDIT_DONE_CLICKED, emptyMap())
                // With no picked image, the state is replaced with its second argument set to
                // true, and only the fields are sent, from a coroutine in the view model's scope.
                if (imageUri.value as Uri? == null) {
                    val vm2 = fragment.getViewModel()
                    vm2.uiState.value = ProfileState(vm2.account, true, vm2.isLimited)
                    vm2.viewModelScope.launch {
                        vm2.updateAccount(fields)
                    }
                } else {
                    // The state is read again here. If it has become null, neither the UI state
                    // nor the account is updated.
                    val selectedUri = imageUri.value as Uri?
                    if (selectedUri != null) {
                        // openInputStream may return null. use still closes a non-null stream
                        // after the block, whether the block finishes or throws.
                        val input = fragment.requireContext().getContentResolver().openInputStream(selectedUri)
                        input.use {
                            val dir = fragment.requireContext().getCacheDir()
                            val cursor = fragment.requireContext().getContentResolver().query(selectedUri, null, null, null, null)
                            val displayName = if (cursor != null) {
                                cursor.use {
                                    // The name comes from the provider's _display_name column in
                                    // the first row. A missing column, an empty cursor or a null
                                    // value gives an empty name.
                                    val nameIndex = cursor.getColumnIndex("_display_name")
                                    if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) ?: "" else ""
                                }
                            } else {
                                ""
                            }
                            // only the last path segment, so a provider-supplied name stays inside the cache directory
                            val outputFile = File(dir, File(displayName).name.ifEmpty { "profile_image" })
                            val mimeType = fragment.requireContext().getContentResolver().getType(selectedUri)
                            // If the resolver reports no MIME type, the upload is labeled
                            // image/jpeg.
                            val resolvedType = mimeType ?: "image/jpeg"
                            if (input != null) {
                                // Copies the picked content into the cache file, replacing any
                                // earlier file with the same name.
                                FileOutputStream(outputFile).use { output ->
                                    input.copyTo(output)
                                }
                            } else {
                                // A file of an earlier pick is not sent: the upload fails and the fields are saved.
                                outputFile.delete()
                            }
                            val vm3 = fragment.getViewModel()
                            // The state is set before launch is called, so it is in place before
                            // the upload coroutine starts.
                            vm3.uiState.value = ProfileState(vm3.account, true, vm3.isLimited)
                            vm3.viewModelScope.launch {
                                vm3.updateAccountWithImage(outputFile, resolvedType, fields)
                            }
                        }
                    }
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
