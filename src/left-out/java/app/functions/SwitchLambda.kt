/*
 * Bundles many unrelated two-argument callbacks into one function object, and `id` picks which
 * behavior runs. `delegate` supplies the receiver or context for that behavior. `invoke` casts
 * `delegate`, `p1` and `p2` to the types the chosen case needs. It then does one of four things:
 * forwards them to another function, launches a coroutine, emits composer calls, or computes a
 * value such as a packed offset, an anchor map or a delimiter match. The object keeps no mutable
 * state of its own; whatever state is touched belongs to `delegate` or to the arguments.
 */
package app.functions

import D.Q0_2
import D.S0_2
import android.graphics.RectF
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.lifecycle.viewModelScope
import calendar.CalendarColor
import calendar.CalendarColorIndicator
import calendar.CalendarCreation
import app.calendar.CalendarViewModel
import calendar.CourseSyncUpdate
import app.calendar.CoursesToSyncViewModel
import calendar.SyncCompositionLocal
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.G_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import com.microsoft.identity.common.internal.providers.oauth2.WebViewAuthorizationFragment
import content.ItemContent
import app.course.ui.ExternalLinkDialog
import inputs.TextFieldPlaceholder
import items.ItemState
import app.dialog.Y1_2
import app.dialog.Z1_2
import app.dialog.Z2_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.reflect.KFunction
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch
import links.LinkSource
import org.openedx.app.AppRouter
import org.openedx.app.R
import program.CourseOpening
import app.calendar.PickerDialogFragment
import program.ProgramEnrollment
import screens.ScreenState
import theme.AppColors
import theme.AppTypography
import webcontent.WebContentFragment
import webcontent.WebContentScreen
import weblinks.IPickPage
import widgets.WidgetState

/**
 * `id` is fixed at construction and selects one branch of `invoke` for every call, so `delegate`
 * must have the type that branch casts to.
 */
class SwitchLambda(
    val id: Int,
    val delegate: Any?
) : (Any?, Any?) -> Any? {

    // The middle argument is not used.
    constructor(delegate: Any?, ignored: Int, id: Int) : this(id, delegate)

    /**
     * Side-effect cases return `Unit` and case 0 returns `true`; the rest return a forwarded or
     * computed value. The suppression is needed because several branches cast to generic types
     * such as `Channel<Set<*>>` or `List<String>`, which cannot be checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> {
                // Starts `Q0_2` in the scope returned by `node.t0()` and returns `true` at once,
                // without waiting for the launched block.
                val node = delegate as S0_2
                val x = p1 as Float
                val y = p2 as Float
                node.t0().launch(block = Q0_2(node, x, y, null) as suspend CoroutineScope.() -> Unit)
                true
            }
            1 -> {
                // Only the high 32 bits of `size.a` reach `alignment.a`, together with
                // `layoutDirection`, and the result is placed in the high half of the packed
                // `Long`.
                val alignment = delegate as A0.e_2
                val size = p1 as x1.t_2
                val layoutDirection = p2 as x1.u_2
                // x from the alignment, y stays 0
                val offset = (alignment.a(0, (size.a shr 32).toInt(), layoutDirection).toLong() shl 32) or
                    (0L and 0xffffffffL)
                // Example: with `size.a = (200 shl 32) or 50`, `alignment.a` receives 200; if it
                // returns 40, `x1.p_2` gets `40 shl 32` with a zero low half.
                x1.p_2(offset)
            }
            2 -> {
                // Mirrors case 1 on the low half, and `p2` is cast but not used. Masking the
                // result keeps a negative `Int`, sign-extended by `toLong`, from setting bits in
                // the high half.
                val alignment = delegate as A0.j_2
                val size = p1 as x1.t_2
                p2 as x1.u_2?
                // x stays 0, y from the alignment
                val offset = (0L shl 32) or
                    (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                x1.p_2(offset)
            }
            3 -> {
                // Here `alignment.a` takes the whole packed size and the direction and returns the
                // packed `Long` itself, so no shifting happens in this branch.
                val alignment = delegate as A0.f_2
                val size = p1 as x1.t_2
                val layoutDirection = p2 as x1.u_2
                val offset = alignment.a(0L, size.a, layoutDirection)
                x1.p_2(offset)
            }
            4 -> {
                // Launches `CourseSyncUpdate` in the view model's scope with the course id and
                // checked flag, and returns before that block runs.
                val viewModel = delegate as CoursesToSyncViewModel
                val checked = p1 as Boolean
                val courseId = p2 as String
                viewModel.viewModelScope.launch(
                    block = CourseSyncUpdate(viewModel, courseId, checked, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            5 -> {
                // This branch draws only when `composer.S` returns `true` for the low bit of
                // `changed` and for whether its two low bits differ from 2; otherwise
                // `composer.V()` is called. For `changed = 2` those arguments are 0 and `false`.
                val local = delegate as SyncCompositionLocal
                val composer = p1 as n0.u_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    Z2_2.b(
                        A_2.F(local.titleRes, composer), null, 0L, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.V()
                }
                Unit
            }
            7 -> {
                // Same guard as case 5. The node is opened with `f0()`, then created via
                // `k(constructor)` when the composer's `S` field is `true` and `p0()` otherwise.
                // Policy, locals, key hash and modifier are stored before the indicator and title
                // are emitted, and `q(true)` ends the branch.
                val calendarColor = delegate as CalendarColor
                val composer = p1 as n0.u_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // row layout node: color indicator followed by the color title
                    val spacing = H.b_2.g(12)
                    val modifier = A0.w_2.N
                    val rowPolicy = H.x0_2.a(spacing, A0.d_2.k, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(modifier, composer)
                    val constructor = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    x_2.I(rowPolicy, composer, a1.i_2.f)
                    x_2.I(localMap, composer, a1.i_2.e_4)
                    val setKeyHash = a1.i_2.g
                    // The key hash is written only when the `S` field is `true` or the value
                    // remembered by `composer.P()` differs, so an unchanged hash is not rewritten.
                    if (composer.S || composer.P() != keyHash) {
                        o.c_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.I(materialized, composer, a1.i_2.d_4)
                    CalendarColorIndicator.render(null, N7.g_2.p(calendarColor.colorValue), composer, 0, 1)
                    val title = A_2.F(calendarColor.titleRes, composer)
                    val theme = j0.l0_2.a
                    val style = AppTypography.get(theme, composer).titleStyle
                    Z2_2.b(
                        title, null, AppColors.get(theme, composer).titleColor, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, style, composer, 0, 0, 131066
                    )
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }
            8 -> {
                // Cases 8, 10, 11, 12, 15, 16 and 17 share one shape: `delegate` and `composer`
                // are forwarded with `Q5_2.V(1)`, and `p2` is cast to `Int` but its value is
                // ignored.
                val state = delegate as b0.r0_2
                val composer = p1 as n0.u_2
                p2 as Int
                Q.O_2.d(state, composer, Q5_2.V(1))
                Unit
            }
            9 -> {
                // `p1` is only type-checked and may be `null`; the work is `target.e` applied to
                // the `a` field of `p2`.
                val target = delegate as Q.v0_2
                p1 as U0.w_2?
                target.e((p2 as G0.e_2).a)
                Unit
            }
            10 -> {
                val content = delegate as Q.T0_2
                val composer = p1 as n0.u_2
                p2 as Int
                content.a(Q5_2.V(1), composer)
                Unit
            }
            11 -> {
                val state = delegate as ScreenState
                val composer = p1 as n0.u_2
                p2 as Int
                N7.g_2.A(state, composer, Q5_2.V(1))
                Unit
            }
            12 -> {
                val text = delegate as l1.j_2
                val composer = p1 as n0.u_2
                p2 as Int
                N7.g_2.F(text, composer, Q5_2.V(1))
                Unit
            }
            // Cases 14, 21 and 22 pass `delegate` and both arguments unchanged to a static
            // function and return its result.
            14 -> WebViewAuthorizationFragment.j(
                delegate as WebViewAuthorizationFragment,
                p1 as Uri?,
                p2 as HashMap<String, String>?
            )
            15 -> {
                val state = delegate as M.K_2
                val composer = p1 as n0.u_2
                p2 as Int
                G_2.o(state, composer, Q5_2.V(1))
                Unit
            }
            16 -> {
                val state = delegate as WidgetState
                val composer = p1 as n0.u_2
                p2 as Int
                y7_2.j(state, composer, Q5_2.V(1))
                Unit
            }
            17 -> {
                val content = delegate as j0.t0_2
                val composer = p1 as n0.u_2
                p2 as Int
                content.a(Q5_2.V(1), composer)
                Unit
            }
            18 -> {
                // Hidden always gets `maxHeight`. PartiallyExpanded is added at half of
                // `maxHeight` only when the height in the low 32 bits of `size.a` exceeds that
                // half and `sheetState.a` is `false`. Expanded sits at `maxHeight` minus that
                // height, clamped at 0, and is skipped when the height is 0.
                val sheetState = delegate as Y1_2
                val size = p1 as x1.t_2
                val maxHeight = x1.b_2.g((p2 as x1.b_2).a).toFloat()
                val anchorsConfig = app.ui.compose4.O_2()
                var target = Z1_2.Hidden
                anchorsConfig.a(target, maxHeight)
                if ((size.a and 0xffffffffL).toInt() > maxHeight / 2 && !sheetState.a) {
                    anchorsConfig.a(Z1_2.PartiallyExpanded, maxHeight / 2.0f)
                }
                val sheetHeight = (size.a and 0xffffffffL).toInt()
                if (sheetHeight != 0) {
                    anchorsConfig.a(Z1_2.Expanded, Math.max(0.0f, maxHeight - sheetHeight))
                }
                // Example: `maxHeight` 1000 and height 800 with `sheetState.a` `false` give Hidden
                // 1000, PartiallyExpanded 500 and Expanded 200.
                val anchorMap = anchorsConfig.a
                val anchors = app.ui.compose4.Z_2(anchorMap)
                // keep the current value if it is still an anchor
                when (sheetState.d.h.value as Z1_2) {
                    Z1_2.Hidden -> {}
                    // A current PartiallyExpanded that lost its anchor moves to Expanded if that
                    // exists, otherwise it keeps the Hidden that `target` started with.
                    Z1_2.PartiallyExpanded -> {
                        if (anchorMap.containsKey(Z1_2.PartiallyExpanded)) {
                            target = Z1_2.PartiallyExpanded
                        } else if (anchorMap.containsKey(Z1_2.Expanded)) {
                            target = Z1_2.Expanded
                        }
                    }
                    Z1_2.Expanded -> {
                        if (anchorMap.containsKey(Z1_2.Expanded)) {
                            target = Z1_2.Expanded
                        }
                    }
                }
                Pair(anchors, target)
            }
            19 -> {
                // Same guard as case 5. The placeholder is drawn with the theme's placeholder
                // colour and style under a tag joining `"txt_"`, `Q5_2.O` of `fieldName` and
                // `"_placeholder"`.
                val placeholder = delegate as TextFieldPlaceholder
                val composer = p1 as n0.u_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val modifier = androidx.compose.ui.platform.a_2.a(
                        A0.w_2.N,
                        "txt_" + Q5_2.O(placeholder.fieldName) + "_placeholder"
                    )
                    val text = placeholder.placeholder
                    val theme = j0.l0_2.a
                    Z2_2.b(
                        text, modifier, AppColors.get(theme, composer).placeholderColor, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, AppTypography.get(theme, composer).placeholderStyle,
                        composer, 0, 0, 131064
                    )
                } else {
                    composer.V()
                }
                Unit
            }
            20 -> {
                val item = delegate as ItemState
                val composer = p1 as n0.u_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    ItemContent.render(item, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
            21 -> SafeCollector_commonKt.a(
                delegate as SafeCollector<*>,
                p1 as Int,
                p2 as CoroutineContext.Element
            )
            22 -> FutureKt.c(delegate as CompletableDeferred<Any?>, p1, p2 as Throwable?)
            23 -> {
                // Both rectangles pass through `q2.j_2.s0` first, so the result is
                // `comparator.a`'s verdict on the converted pair.
                val comparator = delegate as l1.Q_2
                val first = p1 as RectF
                val second = p2 as RectF
                comparator.a(q2.j_2.s0(first), q2.j_2.s0(second))
            }
            24 -> {
                // `p1` is ignored. A `p2` that is an `n0.k_2` is added to `owner.h` and passed to
                // `owner.f.b`; `owner.h` is created via `w.b0_2.a()` on first need. An `n0.c1_2`
                // goes to `owner.e`, and an `n0.P0_2` gets `d()`. The checks are independent, so a
                // value of several of these types gets each treatment in this order.
                val owner = delegate as v0.k_2
                p1 as Int
                if (p2 is n0.k_2) {
                    var observed = owner.h
                    if (observed == null) {
                        observed = w.b0_2.a()
                        owner.h = observed
                    }
                    observed.j(p2)
                    owner.f.b(p2)
                }
                if (p2 is n0.c1_2) {
                    owner.e(p2)
                }
                if (p2 is n0.P0_2) {
                    p2.d()
                }
                Unit
            }
            25 -> {
                // Under the lock on `recomposer.b`, and only when the state in `recomposer.t` is
                // at least Idle, each element is added to `recomposer.g` except `y0.E_2` elements
                // whose `c(1)` is `false`. The continuation from `w()` is resumed after the lock
                // is released, so resuming never runs while holding it.
                val recomposer = delegate as n0.X0_2
                val changed = p1 as Set<*>
                p2 as y0.j_2?
                var continuation: CancellableContinuation<Unit>? = null
                synchronized(recomposer.b) {
                    if ((recomposer.t.value as n0.R0_2) >= n0.R0_2.Idle) {
                        val invalidations = recomposer.g
                        if (changed is p0.h_2) {
                            // walk the backing scatter set group by group, 8 slots per metadata word
                            val scatterSet = changed.a
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            // With fewer than two metadata words `lastIndex` is negative and
                            // nothing is scanned.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // A word that equals the constant under this mask is skipped
                                    // whole; otherwise its slots are read one byte at a time.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        // `count` is 8 while `i` is below `lastIndex` and 7 when
                                        // `i` equals it, because `0.inv()` is -1, whose `ushr 31`
                                        // is 1. With three words, word 0 yields 8 slots, word 1
                                        // yields 7, then the walk stops.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // Only slots whose low byte is below 128 are read;
                                            // word 1, slot 3 maps to `elements[11]`.
                                            if ((slot and 0xffL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                if (element is y0.E_2) {
                                                    if (element.c(1)) {
                                                        invalidations.d(element)
                                                    }
                                                } else {
                                                    invalidations.d(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // Same filter as the scatter-set walk, for any other `Set`.
                            for (element in changed) {
                                if (element is y0.E_2 && !element.c(1)) {
                                    continue
                                }
                                invalidations.d(element)
                            }
                        }
                        continuation = recomposer.w()
                    }
                }
                continuation?.resume(Unit)
                Unit
            }
            26 -> {
                // Sends the whole set, not single elements, at most once per call. It does so only
                // if some element is not a `y0.E_2` or has `c(4)` `true`. `trySend` does not
                // suspend.
                val channel: SendChannel<Set<*>> = delegate as Channel<Set<*>>
                val changed = p1 as Set<*>
                p2 as y0.j_2?
                if (changed is p0.h_2) {
                    // walk the backing scatter set group by group, 8 slots per metadata word
                    val scatterSet = changed.a
                    val elements = scatterSet.b
                    val metadata = scatterSet.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is y0.E_2) {
                                            channel.trySend(changed)
                                            return Unit
                                        }
                                        if (element.c(4)) {
                                            channel.trySend(changed)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    return Unit
                }
                val iterable = changed as Iterable<*>
                // An empty collection returns before an iterator is made.
                if (iterable is Collection<*> && iterable.isEmpty()) {
                    return Unit
                }
                val iterator = iterable.iterator()
                // The loop returns when elements run out. It breaks on the first element that is
                // not a `y0.E_2`, and leaves the `while` once an element's `c(4)` is `true`; only
                // those last two exits reach `trySend`.
                do {
                    if (!iterator.hasNext()) {
                        return Unit
                    }
                    val element = iterator.next()
                    if (element !is y0.E_2) {
                        break
                    }
                    val state = element
                } while (!state.c(4))
                channel.trySend(changed)
                Unit
            }
            27 -> {
                // Same guard as case 5. The file chooser reference is cached in the slot read by
                // `P()`. It is rebuilt and stored with `m0` only when `composer.h(fragment)`
                // reports a change or the slot holds `n0.p_2.b`, so recompositions with the same
                // fragment reuse it.
                val fragment = delegate as WebContentFragment
                val composer = p1 as n0.u_2
                val changed = p2 as Int
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val viewModel = fragment.viewModel
                    val url = fragment.url
                    val title = fragment.title
                    val enabled = fragment.enabled
                    val added = fragment.isAdded
                    val fragmentChanged = composer.h(fragment)
                    var fileChooser = composer.P()
                    if (fragmentChanged || fileChooser === n0.p_2.b) {
                        fileChooser = B.b0_2(
                            2, fragment, WebContentFragment::class.java, "openFileChooser",
                            "openFileChooser(Landroid/webkit/ValueCallback;Landroid/webkit/WebChromeClient\$FileChooserParams;)Z",
                            0, 5
                        )
                        composer.m0(fileChooser)
                    }
                    WebContentScreen.render(
                        viewModel, url, title, enabled, added,
                        (fileChooser as KFunction<*>) as
                            (ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Boolean,
                        composer, 0
                    )
                } else {
                    composer.V()
                }
                Unit
            }
            28 -> {
                // Returns the earliest index at or after `startIndex` where any delimiter starts,
                // paired with that delimiter's length, or `null`. A single delimiter uses plain
                // `indexOf`.
                val delimiters = delegate as List<String>
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                val collection: Collection<String> = delimiters
                val found: Pair<Int, String>? = run search@{
                    if (collection.size == 1) {
                        val delimiter = collection.single()
                        val index = sequence.indexOf(delimiter, startIndex)
                        return@search if (index >= 0) Pair(index, delimiter) else null
                    }
                    // Positions run from `startIndex` clamped at 0 through `sequence.length`,
                    // matching case-sensitively. At each position the first delimiter in list
                    // order wins, so `["a", "ab"]` on `"xab"` from 0 gives `Pair(1, 1)`.
                    val indices = startIndex.coerceAtLeast(0)..sequence.length
                    if (sequence is String) {
                        for (index in indices) {
                            val match = collection.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (match != null) {
                                return@search Pair(index, match)
                            }
                        }
                    } else {
                        for (index in indices) {
                            val match = collection.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            if (match != null) {
                                return@search Pair(index, match)
                            }
                        }
                    }
                    null
                }
                if (found != null) Pair(found.first, found.second.length) else null
            }
        }
    }
}
