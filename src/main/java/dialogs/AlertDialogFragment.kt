/*
 * A dialog fragment that shows a title and a message with an OK button that only closes it.
 */
package dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/** A message with a title and an OK button. */
class AlertDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("title"))
            .setMessage(requireArguments().getString("message"))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        // The title and message travel in the arguments bundle, so they are still there when the
        // fragment is recreated.
        fun newInstance(title: String, message: String) =
            AlertDialogFragment().apply { arguments = bundleOf("title" to title, "message" to message) }
    }
}
