package courseunit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.model.Block
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import user.repository.ContentRepository

/**
 * The unit pager of the course [courseId]: the units (verticals) of the subsection that holds [unitId] (or of the
 * subsection [unitId] itself), starting at that unit, and the first unit of the course's next subsection.
 */
class UnitContainerViewModel(
    val courseId: String,
    private val unitId: String,
    private val repository: ContentRepository,
) : ViewModel() {
    val currentBlock = MutableStateFlow<Block?>(null)
    val subsection = MutableStateFlow<Block?>(null)
    /** The unit that the pager was opened at (LambdaDispatcher kind 26 selects it once the pages are there). */
    var startUnit: Block? = null
    /** The course's structure could be had from neither the network nor the cache (the bar then says so). */
    val loadFailed = MutableStateFlow(false)
    private var blocks: List<Block> = emptyList()
    private var units: List<Block> = emptyList()

    init {
        viewModelScope.launch {
            blocks = runCatching { repository.fetchUserOrCache(courseId).blocks }.getOrElse { loadFailed.value = true; emptyList() }
            // A component (a link's component_id) stands for the unit that holds it.
            val unitId = blocks.firstOrNull { it.type == "vertical" && unitId in it.descendants }?.id ?: unitId
            val parent = blocks.firstOrNull { it.id == unitId && it.type == "sequential" }
                ?: blocks.firstOrNull { it.type == "sequential" && unitId in it.descendants }
            units = parent?.descendants.orEmpty().mapNotNull(::block)
            subsection.value = parent
            startUnit = units.firstOrNull { it.id == unitId }
            currentBlock.value = units.firstOrNull()
        }
    }

    fun block(id: String): Block? = blocks.firstOrNull { it.id == id }

    fun getUnitBlocks(): List<Block> = units

    fun selectBlock(block: Block) {
        currentBlock.value = block
    }

    /** The first unit of the subsection after this one in the course's order, or null at the course's end. */
    fun nextSectionUnit(): Block? {
        val sequentials = blocks.filter { it.type == "sequential" }
        val next = sequentials.getOrNull(sequentials.indexOfFirst { it.id == subsection.value?.id } + 1) ?: return null
        return next.descendants.firstOrNull()?.let(::block)
    }
}
