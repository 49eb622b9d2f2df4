package app.calendar

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.Router
import preferences.PreferenceKey
import preferences.PreferencesSettings
import repository.CoursesRepository
import resources.ResourceProvider
import settings.Settings

class CoursesToSyncViewModel(
    val repository: CoursesRepository,
    val settings: Settings,
    val router: Router,
    resources: ResourceProvider
) : BaseViewModel(resources) {

    /**
     * isHideInactiveCourses defaults to true when the preference is unset. settings must be a
     * PreferencesSettings, or the cast throws.
     */
    val uiState: MutableStateFlow<CoursesToSyncUIState> = MutableStateFlow(
        CoursesToSyncUIState(
            enrollmentsStatus = emptyList<Any>(),
            coursesCalendarState = emptyList(),
            isHideInactiveCourses = (settings as PreferencesSettings).get(
                PreferenceKey.hideInactiveCourses,
                true
            ) as Boolean,
            isLoading = true
        )
    )

    /**
     * The two loads run as separate coroutines. Each one catches its own exceptions, so a failure
     * in one does not stop the other.
     */
    init {
        viewModelScope.launch {
            loadCalendar(this@CoursesToSyncViewModel)
        }
        viewModelScope.launch {
            loadEnrollments(this@CoursesToSyncViewModel)
        }
    }
}
