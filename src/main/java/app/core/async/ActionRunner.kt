/*
 * Runs course-screen and generic callback actions chosen by kind, casting arg1 and arg2 when
 * invoked. Unknown kinds do nothing and return Unit.
 */
package app.core.async

import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import app.course.ui2.CourseData
import app.course.ui2.CourseFragment
import app.course.ui2.CourseInfoDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.openedx.app.AppRouter
import kotlin.jvm.internal.Ref

// The kinds of this class that other areas need stay in the file of the same name under src/left-out/java.
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ActionRunner(
	val kind: Int,
	val arg1: Any?,
	val arg2: Any?,
) : Function0<Any?> {

	constructor(
		scope: CoroutineScope,
		block: suspend () -> Unit,
	) : this(25, scope, block)

	override fun invoke(): Any? {
		return when (kind) {
			// Only a CourseData state acts. Without access, an info dialog opens for the view
			// model's course id. With access, an enrolled course opens through the router and an
			// unenrolled one is enrolled.
			15 -> {
				val fragment = arg1 as CourseFragment
				val uiState = arg2 as State<*>
				val value = uiState.value
				if (value is CourseData) {
					val course = value.course
					if (!value.hasAccess) {
						val courseId = fragment.viewModel.courseId
						val dialog = CourseInfoDialogFragment()
						dialog.arguments = bundleOf("arg_course_id" to courseId)
						dialog.show(
							fragment.requireActivity().supportFragmentManager,
							CourseInfoDialogFragment::class.simpleName,
						)
					} else {
						val enrolled = course.isEnrolled
						val title = course.title
						val id = course.id
						if (enrolled) {
							val router = fragment.router as AppRouter
							val supportFragmentManager = fragment.requireActivity().supportFragmentManager
							router.openCourse(supportFragmentManager, id, title)
						} else {
							fragment.viewModel.enrollCourse(id, title)
						}
					}
				}
				Unit
			}
			16 -> {
				(arg1 as Ref.ObjectRef<Any?>).element = (arg2 as () -> Any?).invoke()
				Unit
			}
			25 -> {
				val scope = arg1 as CoroutineScope
				val block = arg2 as suspend () -> Unit
				// UNDISPATCHED runs the block on the calling thread until its first suspension,
				// before launch returns.
				scope.launch(start = CoroutineStart.UNDISPATCHED) { block() }
				Unit
			}
			else -> Unit
		}
	}
}
