/*
 * Renders one lazy-list item per call and picks the layout by kind: 1 reads a SectionItem, 2 a
 * CourseEntry, and any other value an Event. The fields state and extra hold a different type for
 * each kind. Kind 1 needs a Function3 and a SectionsLoaded, kind 2 a CourseEntryActions and a
 * CourseScreenData, and the others a ProgressState and a Function1. A wrong type makes the cast
 * throw. Every branch folds scope and index into a dirty mask taken from changed, draws only when
 * composer.S returns true, and calls composer.V otherwise.
 */
package app.calendar

import H.O0_2
import H.x0_2
import actions.CourseEntryActions
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.y7_2
import courses.CourseEntry
import courses.CourseScreenData
import courses.Enrollment
import eventlist.EventItem
import events.Event
import app.dialog.Z2_2
import n0.u_2
import progress.ActiveProgress
import progress.ProgressState
import section.SectionItem
import sectionlist.SectionsLoaded
import theme.appColors
import theme.appFontFamily
import theme.appTypography

class CoursesToSyncContentLambda(
    val items: List<*>,
    val state: Any?,
    val extra: Any?,
    val kind: Int,
) : (J.c_2, Int, u_2, Int) -> Unit {

    override fun invoke(
        scope: J.c_2,
        index: Int,
        composer: u_2,
        changed: Int,
    ) {
        when (kind) {
            1 -> {
                // This cast runs on every call, before the skip check, so a wrong state type
                // throws even when nothing is drawn.
                val onCourseClick = state as Function3<*, *, *>
                // Scope is checked only when bits 2 and 4 of changed are both clear:
                // composer.f(scope) false adds 2 and true adds 4. Otherwise changed is kept as is.
                var dirty = if ((changed and 6) == 0) changed or (if (!composer.f(scope)) 2 else 4) else changed
                if ((changed and 0x30) == 0) {
                    // The same rule applies to index with bits 16 and 32: composer.d(index) true
                    // adds 32 and false adds 16.
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // The second argument is false only when dirty masked by 0x93 equals 146 (128 + 16
                // + 2). For example, changed = 0 with both checks false gives dirty = 18, and 18
                // and 0x93 is 18, so the argument is true.
                if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                    val data = items[index] as SectionItem
                    composer.b0(-1351810431)
                    if (!(data.children as Collection<*>).isEmpty()) {
                        // Sections with children are shown as a header
                        composer.b0(-1351802651)
                        val headerModifier =
                            androidx.compose.foundation.layout.a_2.q(A0.w_2.N, 0.0f, 10f, 0.0f, 0.0f, 13)
                        val title = data.title
                        val headerStyle = appTypography(j0.l0_2.a, composer).headerText
                        Z2_2.b(
                            title, headerModifier, appColors(j0.l0_2.a, composer).headerText, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, headerStyle, composer, 48, 0, 131064
                        )
                        composer.q(false)
                    } else {
                        composer.b0(-1351167523)
                        // The handler is rebuilt with H.K_2 and stored with composer.m0 only when
                        // composer.f(onCourseClick) is true or composer.P() returns n0.p_2.b.
                        // Otherwise the value from composer.P() is reused.
                        val invalid = composer.f(onCourseClick)
                        var onClick = composer.P()
                        if (invalid || onClick == n0.p_2.b) {
                            onClick = H.K_2(onCourseClick, 2)
                            composer.m0(onClick)
                        }
                        y7_2.o(data, onClick as Function2<*, *, *>, composer, 0)
                        // A divider follows the row when the next item is a row as well
                        val zoomFactor = (extra as SectionsLoaded).items
                        // getOrNull returns null past the end, so the last item takes the else
                        // branch. With 3 items and index 2, getOrNull(3) is null. A next item
                        // whose children list is not empty also goes to the else branch.
                        val nextHeader = zoomFactor.getOrNull(index + 1) as SectionItem?
                        val nextChildren = nextHeader?.children
                        if (nextChildren != null && nextChildren.isEmpty()) {
                            composer.b0(-1350595232)
                            Q5_2.n(null, 0.0f, 0L, composer, 0, 7)
                        } else {
                            composer.b0(-1362730213)
                        }
                        composer.q(false)
                        // Every b0 call in this branch is matched by one q(false) call: one for
                        // the divider choice, one for the row path and one for the outer call.
                        composer.q(false)
                    }
                    composer.q(false)
                } else {
                    composer.V()
                }
            }

            2 -> {
                val dataScreen = extra as CourseScreenData
                var dirty = if ((changed and 6) == 0) changed or (if (!composer.f(scope)) 2 else 4) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                    val dataInput = items[index] as CourseEntry
                    composer.b0(1985403679)
                    // This local shadows the field state with its CourseEntryActions cast.
                    val state = state as CourseEntryActions
                    val gradientItem: Long
                    if (!dataScreen.colors.isEmpty()) {
                        // Colors cycle through the palette by position
                        composer.b0(1985591879)
                        composer.q(false)
                        val colors = dataScreen.colors
                        // With 3 colours, index 4 picks colors[1]. An empty palette takes the
                        // branch above instead, so the modulo never divides by zero.
                        gradientItem = (colors[index % colors.size] as H0.H_2).a
                    } else {
                        composer.b0(1985742291)
                        gradientItem = appColors(j0.l0_2.a, composer).primary.a
                        composer.q(false)
                    }
                    com.google.android.gms.internal.cast.B_2.a(state, dataInput, gradientItem, composer, 8)
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(A0.w_2.N, 1.0f)
                    Q5_2.n(
                        androidx.compose.foundation.layout.a_2.q(fullWidth, 0.0f, 8f, 0.0f, 0.0f, 13),
                        0.0f,
                        0L,
                        composer,
                        6,
                        6
                    )
                    composer.q(false)
                } else {
                    composer.V()
                }
            }

            else -> {
                // As in kind 1, this cast runs before the skip check and throws on a wrong type
                // even for skipped items.
                val gradientItem = state as ProgressState
                var dirty = if ((changed and 6) == 0) changed or (if (!composer.f(scope)) 2 else 4) else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if (composer.S(dirty and 1, (dirty and 0x93) != 146)) {
                    val dataCalendar = items[index] as Event
                    composer.b0(-931639736)
                    val eventId = dataCalendar.id
                    // Any state other than ActiveProgress gives zero progress.
                    val calendarState = gradientItem as? ActiveProgress
                    // Progress values only apply to the currently active item
                    EventItem(
                        dataCalendar,
                        if (calendarState != null && eventId == calendarState.itemId) calendarState.current else 0L,
                        if (calendarState != null && dataCalendar.id == calendarState.itemId) calendarState.total else 0L,
                        extra as Function1<*, *>,
                        composer,
                        Event.`$stable`
                    )
                    Q5_2.n(null, 0.0f, 0L, composer, 0, 7)
                    composer.q(false)
                } else {
                    composer.V()
                }
            }
        }
    }
}
