/*
 * Holds the selected catalog tab as a StateFlow seeded from the openTab string, passes every
 * emitted state to an EventCollector while the view model's scope lives, and reports dashboard tab
 * events to analytics.
 */
package app.catalog

import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsParam
import app.agreement.AnalyticsTracker
import app.courses.ui.EventCollector
import app.di.DashboardTab
import base.BaseViewModel
import config.ConfigProvider
import org.openedx.app.AppRouter
import resources.ResourceStrings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TabsViewModel(
    openTab: String,
    private val sessionStore: ConfigProvider,
    private val navigator: AppRouter,
    private val analytics: AnalyticsTracker,
    strings: ResourceStrings,
) : BaseViewModel(strings) {

    /**
     * Only the exact string "PROGRAMS" selects programs; any other value, including "programs",
     * opens courses.
     */
    val tabState =
        MutableStateFlow(TabsState(if (openTab == "PROGRAMS") CatalogType.PROGRAMS else CatalogType.COURSES))

    init {
        viewModelScope.launch {
            tabState.collect(EventCollector(this@TabsViewModel, 2))
        }
    }

    fun trackEvent(type: DashboardTab) {
        // Each event carries a single parameter, the tab's biValue under the NAME key.
        analytics.track(type.eventName, buildMap {
            put(AnalyticsParam.NAME.key(), type.biValue)
        })
    }
}
