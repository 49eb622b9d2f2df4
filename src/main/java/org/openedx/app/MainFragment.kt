/*
 * Builds the signed-in home: a FrameLayout holding one child fragment for the open tab, stacked
 * above a Compose NavigationBar. Tapping a tab calls select, which updates the Compose-held index
 * and swaps the child fragment, and the index survives recreation through the saved state.
 */
package org.openedx.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.courseinfo.CourseInfoFragment
import app.di.CoursesFragment
import app.di.ViewModelFactory
import app.feedback.OwnerRef
import app.prefs2.EventSource
import app.prefs2.PrefKeys
import app.profile.ProfileFragment
import app.dispatch2.StringActionRunner
import app.theme.AppTheme
import account.viewmodel.CalendarFragment
import config.AppLevelDatesConfig
import config.AppLevelDownloadsConfig
import config.ConfigProvider
import org.koin.android.ext.android.inject

/** The signed-in user's home: a bottom bar over the tab that it selects. */
class MainFragment : Fragment() {
    /**
     * label is a string resource id, and content builds a new fragment each time it is called, so
     * every select gets a fresh instance.
     */
    private class Tab(val label: Int, val content: () -> Fragment)

    private val config: ConfigProvider by inject()
    private val router: AppRouter by inject()
    private val preferences: EventSource by inject()
    /**
     * listOfNotNull drops the Dates and Downloads tabs whose config is disabled, so indexes are
     * positions in the filtered list: with Dates off, Downloads is 2 and Profile 3.
     */
    private val tabs by lazy {
        listOfNotNull(
            Tab(R.string.main_tab_learn) { StringActionRunner("COURSES", 21)() as Fragment },
            Tab(R.string.main_tab_discover) { CoursesFragment() },
            Tab(R.string.main_tab_dates) { CalendarFragment() }
                .takeIf { config.getConfig(AppLevelDatesConfig::class.java, "APP_LEVEL_DATES").isEnabled },
            Tab(R.string.main_tab_downloads) { app.download.DownloadFragment() }
                .takeIf { config.getConfig(AppLevelDownloadsConfig::class.java, "APP_LEVEL_DOWNLOADS").isEnabled },
            Tab(R.string.main_tab_profile) { ProfileFragment() },
        )
    }
    /**
     * Compose state, so the bar's selected flags redraw whenever select changes it.
     */
    private var selected by mutableIntStateOf(0)
    /**
     * An unsynchronized lazy, created when onViewCreated reads value, so it is read on the main
     * thread.
     */
    private val notificationViewModel = lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(7, this, OwnerRef(7, this)))

    /** The home's start shows what's new once for each version; its close records the version and opens the home. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh create, not after recreation from saved state; a stored version that is
        // missing or differs from R.string.whats_new_version shows the screen over this fragment
        // through parentFragmentManager.
        if (savedInstanceState == null && preferences.getString(PrefKeys.lastWhatsNewVersion) != getString(R.string.whats_new_version)) {
            router.showFragment(parentFragmentManager, CourseInfoFragment.newInstance(null, null))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Restored before the bar is composed so that it highlights the saved tab, while the child
        // fragment itself is restored by childFragmentManager.
        savedInstanceState?.let { selected = it.getInt(SELECTED) }
        val content = FrameLayout(requireContext()).apply { id = R.id.main_container }
        val bar = ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    NavigationBar {
                        tabs.forEachIndexed { index, tab ->
                            NavigationBarItem(
                                selected = selected == index,
                                onClick = { select(index) },
                                icon = {},
                                label = { Text(stringResource(tab.label)) },
                            )
                        }
                    }
                }
            }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 lets the tab content fill whatever the bar, added next
            // at its own height, leaves.
            addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back from a screen above the home, the tab that was open comes back, loaded anew.
        if (savedInstanceState == null) select(selected)
        notificationViewModel.value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(SELECTED, selected)
    }

    private fun select(index: Int) {
        selected = index
        // Each call puts a newly built fragment in main_container, even for the tab already open;
        // commit is asynchronous, so the swap runs after this returns.
        childFragmentManager.beginTransaction().replace(R.id.main_container, tabs[index].content()).commit()
    }

    private companion object {
        const val SELECTED = "selected_tab"
    }
}
