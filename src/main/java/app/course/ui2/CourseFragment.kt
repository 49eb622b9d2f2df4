package app.course.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/** The details page of one course. */
class CourseFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { Text(requireArguments().getString(ARG_COURSE_NAME).orEmpty()) } }

    companion object {
        const val ARG_COURSE_ID = "courseId"
        const val ARG_COURSE_NAME = "courseName"

        fun newInstance(courseId: String, courseName: String) = CourseFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COURSE_ID, courseId)
                putString(ARG_COURSE_NAME, courseName)
            }
        }
    }
}
