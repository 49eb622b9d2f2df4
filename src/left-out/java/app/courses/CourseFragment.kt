package app.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.di.ViewModelFactory
import app.ui3.TabSessionHost
import b1.h2_2
import com.google.android.gms.internal.cast.Q5_2
import kotlin.LazyThreadSafetyMode

/**
 * Fragment that shows the course screen inside a [ComposeView].
 */
class CourseFragment : Fragment() {
    /**
     * NONE mode does no locking, so this must only be read from one thread; it is created on first
     * read.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(15, this) { this })

    val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Q5_2.C(this).b(null, null, TabSessionHost::class)
    }

    /**
     * Throws ClassCastException if the factory produces a different view model type.
     */
    fun getViewModel(): CourseSearchViewModel = viewModelLazy.value as CourseSearchViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext(), null, 6).apply {
            setViewCompositionStrategy(h2_2.b)
            setContent(v0.c_2(CourseScreenBuilder(this@CourseFragment, 0), true, 2059084175))
        }
    }

    companion object
}
