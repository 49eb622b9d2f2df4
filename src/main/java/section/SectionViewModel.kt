package section

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.agreement.AnalyticsTracker
import app.course.model.Block
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import user.repository.ContentRepository

/** What the subsection screen shows: loading, or the subsection with its units. */
sealed class SectionState
object LoadingSectionState : SectionState()
data class LoadedSectionState(val subsection: Block, val units: List<Block>) : SectionState()

/** A subsection of the course [courseId] ([subsectionId]) with its units, from the course's structure. */
class SectionViewModel(
    val courseId: String,
    val subsectionId: String,
    val mode: String,
    private val repository: ContentRepository,
    val analytics: AnalyticsTracker,
) : ViewModel() {
    val uiState = MutableStateFlow<SectionState>(LoadingSectionState)

    init {
        viewModelScope.launch {
            val blocks = runCatching { repository.fetchUserOrCache(courseId).blocks }.getOrDefault(emptyList())
            val subsection = blocks.firstOrNull { it.id == subsectionId } ?: return@launch
            uiState.value = LoadedSectionState(subsection, subsection.descendants.mapNotNull { id -> blocks.firstOrNull { it.id == id } })
        }
    }
}
