package app.playback

import androidx.compose.runtime.MutableState
import app.course.model.Block as CourseItem
import courseunit.UnitContainerFragment

/**
 * Selects the unit before (kind 0) or after (any other kind) the selected one and scrolls the pager to it.
 */
class UnitSwitchAction constructor(
    @JvmField val viewModel: UnitContainerFragment,
    @JvmField val unitsState: MutableState<*>,
    @JvmField val selectedState: MutableState<*>,
    @JvmField val kind: Int,
) : Function0<Any?> {
    /**
     * Nothing happens while the view model is busy, or when the selected unit is not in the list.
     * For units [A, B, C] with B selected, kind 0 selects A and any other kind selects C.
     */
    override fun invoke(): Any? {
        var i = 0
        val d1 = selectedState
        val c = unitsState
        val b1 = viewModel
        when (kind) {
            0 -> {
                if (!b1.isBusy()) {
                    val iterator = (c.value as List<*>).iterator();
                    var i1 = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val a2 = (iterator.next() as CourseItem).id;
                            val value = d1.value as CourseItem?
                            if (!(a2 == value?.id)) {
                                i1++
                                continue
                            }
                        } else i1 = -1
                        // Index 0 has no previous unit, and a -1 from a failed search also fails
                        // this test.
                        if (i1 > 0) {
                            val j_ = (c.value as List<*>)[i1 - 1] as CourseItem
                            b1.viewModel.selectBlock(j_)
                            b1.refreshNavigation()
                            // The pager position is looked up in the model's unitList, which is a
                            // separate list from unitsState. If the unit is missing there, the
                            // selection still changes but the pager does not move.
                            val iterator1 = b1.viewModel.getUnitBlocks().iterator()
                            while (true) {
                                if (iterator1.hasNext()) {
                                    if (!((iterator1.next() as CourseItem).id == j_.id)) {
                                        i++
                                        continue
                                    }
                                } else i = -1
                                if (i != -1) {
                                    val a2 = b1.binding
                                    // The pager scrolls with animation. binding must be set here,
                                    // because !! throws when it is null.
                                    a2!!.pager.setCurrentItem(i, true)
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
                if (!b1.isBusy()) {
                    val iterator = (c.value as List<*>).iterator();
                    var i1 = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val a2 = (iterator.next() as CourseItem).id;
                            val value = d1.value as CourseItem?
                            if (!(a2 == value?.id)) {
                                i1++
                                continue
                            }
                        } else i1 = -1
                        // The last index has no next unit. For [A, B, C] with C selected, i1 is 2,
                        // which equals lastIndex, so nothing happens.
                        if (i1 != -1 && i1 < (c.value as List<*>).lastIndex) {
                            val j_ = (c.value as List<*>)[i1 + 1] as CourseItem
                            b1.viewModel.selectBlock(j_)
                            b1.refreshNavigation()
                            val iterator1 = b1.viewModel.getUnitBlocks().iterator()
                            while (true) {
                                if (iterator1.hasNext()) {
                                    if (!((iterator1.next() as CourseItem).id == j_.id)) {
                                        i++
                                        continue
                                    }
                                } else i = -1
                                if (i != -1) {
                                    val a2 = b1.binding
                                    a2!!.pager.setCurrentItem(i, true)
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
