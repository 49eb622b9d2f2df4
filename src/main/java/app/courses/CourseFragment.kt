/*
 * Hosts the course screen in a ComposeView whose content comes from CourseScreenBuilder, which is
 * given this fragment. The view model is created lazily through ViewModelFactory and read through
 * getViewModel, and the router is resolved lazily from the Koin scope.
 */
package app.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.di.ViewModelFactory
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.compose.bridge.Composables
import org.koin.android.ext.android.getKoinScope
import org.openedx.app.AppRouter
import kotlin.LazyThreadSafetyMode

/**
 * Fragment that shows the course screen inside a [ComposeView].
 */
class CourseFragment : Fragment() {
    /**
     * NONE skips locking, so two threads reading it first at the same time could each run the
     * factory.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(15, this) { this })

    val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<AppRouter>(AppRouter::class, null, null)
    }

    /**
     * The cast throws ClassCastException if the factory yields any other type.
     */
    fun getViewModel(): CourseSearchViewModel = viewModelLazy.value as CourseSearchViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view merely detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(Composables.content(composableLambdaInstance(2059084175, true, CourseScreenBuilder(this@CourseFragment, 0))))
        }
    }

    companion object
}
