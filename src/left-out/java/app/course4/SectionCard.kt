/*
 * Picks the body of one course tab by the tab's enum ordinal, 0 to 3, and draws it from the state.
 * Each branch casts that state to LoadedState, so a state that is not loaded throws
 * ClassCastException here. The first three branches wrap a tab-specific callback and onSelect in
 * TabCallback with the branch index; the fourth combines onClose and onRefresh in
 * CombinedCallback. Each wrapper is rebuilt only when its two inputs report a change or P returns
 * the n0.p_2.b sentinel.
 */
package app.course4

import callbacks.CombinedCallback
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.y7_2

class SectionCard(
    val tab: CourseTab,
    val state: ScreenState,
    val onPrimary: ob.a_2,
    val onSelect: ob.c_2,
    val onRetry: ob.c_2,
    val onDismiss: ob.c_2,
    val onSecondary: ob.c_2,
    val onPrimaryAction: ob.a_2,
    val onSecondaryAction: ob.c_2,
    val onOpen: ob.a_2,
    val onExpand: ob.c_2,
    val onClose: ob.a_2,
    val onRefresh: ob.a_2
) : ob.f_2 {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as n0.u_2
        val changed = changedArg as Int
        // Here the mask is 0x11 and 16 is the skip value: changed = 16 makes S's second argument
        // false, so V runs.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            when (tab.ordinal) {
                0 -> {
                    composer.b0(-1513323085)
                    val loaded = state as LoadedState
                    val invalid = composer.f(onPrimary) or composer.f(onSelect)
                    var callback = composer.P()
                    if (invalid || callback === n0.p_2.b) {
                        callback = TabCallback(onPrimary, onSelect, 0)
                        composer.m0(callback)
                    }
                    Q5_2.e(null, loaded, callback as ob.a_2, onRetry, onDismiss, composer, 0)
                    composer.q(false)
                }
                1 -> {
                    composer.b0(-1512559431)
                    val loaded = state as LoadedState
                    // This tab pairs onPrimaryAction, not onPrimary, with onSelect; the index 1
                    // given to TabCallback matches the ordinal.
                    val invalid = composer.f(onPrimaryAction) or composer.f(onSelect)
                    var callback = composer.P()
                    if (invalid || callback === n0.p_2.b) {
                        callback = TabCallback(onPrimaryAction, onSelect, 1)
                        composer.m0(callback)
                    }
                    SectionsTab(loaded, onSecondary, callback as ob.a_2, composer, 0)
                    composer.q(false)
                }
                2 -> {
                    composer.b0(-1511886390)
                    val loaded = state as LoadedState
                    val invalid = composer.f(onOpen) or composer.f(onSelect)
                    var callback = composer.P()
                    if (invalid || callback === n0.p_2.b) {
                        callback = TabCallback(onOpen, onSelect, 2)
                        composer.m0(callback)
                    }
                    // MaterialsTab gets onSecondaryAction and onExpand directly, besides the
                    // wrapped onOpen callback.
                    MaterialsTab(loaded, onSecondaryAction, callback as ob.a_2, onExpand, composer, 0)
                    composer.q(false)
                }
                3 -> {
                    composer.b0(-1511117218)
                    val loaded = state as LoadedState
                    val invalid = composer.f(onClose) or composer.f(onRefresh)
                    var callback = composer.P()
                    if (invalid || callback === n0.p_2.b) {
                        // Unlike the other branches, this callback ignores onSelect and is built
                        // from onClose and onRefresh alone.
                        callback = CombinedCallback(5, onClose, onRefresh)
                        composer.m0(callback)
                    }
                    y7_2.e(loaded, callback as ob.a_2, composer, 0)
                    composer.q(false)
                }
                else -> throw a0.j_2.j(composer, 782466301, false)
            }
        } else {
            composer.V()
        }
        return Unit
    }
}
