/*
 * Dialog fragment whose view is a ComposeView. onCreateView makes the dialog window's background
 * transparent and sets content built from DialogContentLambda(this, 0), which wraps the state
 * dialog in the app theme. setCallbacks only stores the pair in callbacks.
 */
package app.settings.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.ui.helpers.CallbackPair
import b1.h2_2

class ComposeDialogFragment : DialogFragment(), PresenterHolder {

    @JvmField
    var callbacks: CallbackPair? = null

    override fun setCallbacks(cb: CallbackPair?) {
        callbacks = cb
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val composeView = ComposeView(requireContext())
        // The ?. calls skip the background change when there is no dialog or no window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        composeView.setViewCompositionStrategy(h2_2.b)
        val content = v0.c_2(DialogContentLambda(this, 0), true, -344037592)
        composeView.setContent(content)
        return composeView
    }

    companion object
}
