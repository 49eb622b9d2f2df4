package app.discussion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import common.FragmentLambda
import viewmodel.ViewModelLambda

class SettingsFragment : Fragment() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read of viewModel must not race with a
     * read from another thread.
     */
    val viewModel: ScreenState by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLambda(this, FragmentLambda(23, this), SettingsFragmentLambda(this, 0), 16),
    )

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val context = requireContext()
        val view = ComposeView(context)
        view.setViewCompositionStrategy(b1.h2_2.b)
        val content = SettingsFragmentContent(this, 0)
        view.setContent(v0.c_2(content, true, 233032800))
        // A fresh ComposeView is built on every call, so no view outlives its own onCreateView.
        return view
    }

    companion object
}
