/*
 * Finds where the selected unit sits in the list held by unitsState by comparing ids with
 * selectedState, then takes its neighbour from that same list. It stores the neighbour through
 * selectBlock on the fragment's view model and calls refreshNavigation. The pager position is then
 * searched separately, by id, in getUnitBlocks(). Nothing happens while fragment.isBusy() returns
 * true, and both states are only read, never written.
 */
package app.playback

import androidx.compose.runtime.MutableState
import app.course.model.Block as CourseItem
import courseunit.UnitContainerFragment

/**
 * Selects the unit before (kind 0) or after (any other kind) the selected one and scrolls the pager to it.
 */
class UnitSwitchAction constructor(
    @JvmField val fragment: UnitContainerFragment,
    @JvmField val unitsState: MutableState<*>,
    @JvmField val selectedState: MutableState<*>,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // pagerIndex counts positions in getUnitBlocks() before the target's id and is set to -1
        // when the target is not there.
        var pagerIndex = 0
        when (kind) {
            0 -> {
                if (!fragment.isBusy()) {
                    val iterator = (unitsState.value as List<*>).iterator();
                    // selectedIndex becomes the position of the first unit whose id equals the
                    // selected unit's id, or -1 when none does. With no selection, only a unit
                    // whose id is null would match.
                    var selectedIndex = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val unitId = (iterator.next() as CourseItem).id;
                            val value = selectedState.value as CourseItem?
                            if (!(unitId == value?.id)) {
                                selectedIndex++
                                continue
                            }
                        } else selectedIndex = -1
                        // Index 0 has no earlier unit and -1 means no match, so both do nothing.
                        // Example: [A, B, C] with B selected gives 1 and targets A at index 0.
                        if (selectedIndex > 0) {
                            val targetUnit = (unitsState.value as List<*>)[selectedIndex - 1] as CourseItem
                            fragment.viewModel.selectBlock(targetUnit)
                            fragment.refreshNavigation()
                            // selectBlock and refreshNavigation run before this search. If the
                            // target is absent from getUnitBlocks(), the selection still changes
                            // but the pager does not move.
                            val pagerIterator = fragment.viewModel.getUnitBlocks().iterator()
                            while (true) {
                                if (pagerIterator.hasNext()) {
                                    if (!((pagerIterator.next() as CourseItem).id == targetUnit.id)) {
                                        pagerIndex++
                                        continue
                                    }
                                } else pagerIndex = -1
                                if (pagerIndex != -1) {
                                    val binding = fragment.binding
                                    binding!!.pager.setCurrentItem(pagerIndex, true)
                                }
                                break
                            }
                        }
                        break
                    }
                }
                return Unit
            }
            else -> {
                // Every kind other than 0, not only 1, takes this forward path.
                if (!fragment.isBusy()) {
                    val iterator = (unitsState.value as List<*>).iterator();
                    var selectedIndex = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val unitId = (iterator.next() as CourseItem).id;
                            val value = selectedState.value as CourseItem?
                            if (!(unitId == value?.id)) {
                                selectedIndex++
                                continue
                            }
                        } else selectedIndex = -1
                        // The last index has no next unit. For [A, B, C] with C selected, selectedIndex is 2,
                        // which equals lastIndex, so nothing happens.
                        if (selectedIndex != -1 && selectedIndex < (unitsState.value as List<*>).lastIndex) {
                            // Example: [A, B, C] with A selected gives selectedIndex 0, below
                            // lastIndex 2, so B at index 1 becomes the target.
                            val targetUnit = (unitsState.value as List<*>)[selectedIndex + 1] as CourseItem
                            fragment.viewModel.selectBlock(targetUnit)
                            fragment.refreshNavigation()
                            val pagerIterator = fragment.viewModel.getUnitBlocks().iterator()
                            while (true) {
                                if (pagerIterator.hasNext()) {
                                    if (!((pagerIterator.next() as CourseItem).id == targetUnit.id)) {
                                        pagerIndex++
                                        continue
                                    }
                                } else pagerIndex = -1
                                if (pagerIndex != -1) {
                                    val binding = fragment.binding
                                    binding!!.pager.setCurrentItem(pagerIndex, true)
                                }
                                break
                            }
                        }
                        break
                    }
                }
                return Unit
            }
        }
    }
}
