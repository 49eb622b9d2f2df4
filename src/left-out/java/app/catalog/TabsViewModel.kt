package app.catalog

import androidx.lifecycle.viewModelScope
import app.di.Analytics
import app.di.AnalyticsKey
import app.di.DashboardTab
import app.di.Navigator
import config.ConfigProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class TabsViewModel(
    openTab: String,
    private val sessionStore: ConfigProvider,
    private val navigator: Navigator,
    private val analytics: Analytics,
    strings: ResourceStrings,
) : BaseViewModel(strings) {

    /**
     * Only an exact "PROGRAMS" opens programs; any other value, other casing included, opens
     * courses.
     */
    val tabState =
        MutableStateFlow(TabsState(if (openTab == "PROGRAMS") CatalogType.PROGRAMS else CatalogType.COURSES))

    init {
        viewModelScope.launch {
            tabState.collect { tab ->
            }
        }
    }

    fun trackEvent(type: DashboardTab) {
        // Event name comes from the tab; its biValue is sent under the NAME key.
        analytics.track(type.eventName, buildMap {
            put(AnalyticsKey.NAME.key, type.biValue)
        })
    }
}
