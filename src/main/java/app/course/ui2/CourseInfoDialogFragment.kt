/*
 * Builds a plain AlertDialog whose message is formatted with the course id from the fragment's
 * arguments, and whose OK button only closes the dialog.
 */
package app.course.ui2

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import org.openedx.app.R

/** Tells that the course (argument arg_course_id) cannot be opened from the app. */
class CourseInfoDialogFragment : DialogFragment() {
    /**
     * requireArguments throws when no arguments were set; a missing arg_course_id reaches the
     * format string as null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.course_no_access_title)
            .setMessage(getString(R.string.course_no_access_message, requireArguments().getString("arg_course_id")))
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
