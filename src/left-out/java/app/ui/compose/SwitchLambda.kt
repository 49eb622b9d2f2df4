/*
 * Dispatches a two-argument call on `tag` to one of many small bodies, each of which casts the
 * captured `first` and `second` values and the call arguments `p1` and `p2` to the types that body
 * expects. Most branches hand the captured pair and the composer in `p1` to a single call and
 * return Unit. Branches 2, 5, 18 and 24 also read `p2` as a change mask and either emit their UI
 * or call `composer.V()`. Branches 3, 9, 10, 11 and 26 return computed values instead of Unit.
 * Branches 1 and 12 update a running float total, and branch 20 fills a context menu from a cached
 * text classification. A tag paired with values of the wrong types throws at the first cast.
 */
package app.ui.compose

import analytics.Analytics
import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import components.Buttons
import components.ModifierExtensions
import courseinfo.CourseEnrollTask
import app.ui.webview.CourseInfoFragment
import courseinfo.CourseInfoUIState
import courseinfo.CourseInfoViewModel
import app.course.ui.ExternalLinkDialog
import discoveryanalytics.DiscoveryAnalyticsEvent
import discoveryanalytics.DiscoveryAnalyticsScreen
import app.settings.ui.DownloadDialogItem
import forms.FormField
import app.dialog.U1_2
import app.dialog.Z2_2
import app.dialog.l0_2
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import links.LinkType
import lists.ListGroup
import lists.ListState
import actions.ActionTarget
import actions.DataActionTarget
import options.OptionsState
import org.openedx.app.AppRouter
import screens.ScreenData
import screens.ScreenState
import screens.ScreenViews
import sections.SectionState
import sections.SectionViews
import theme.AppColors
import theme.ThemeColors
import theme.ThemeTypography

/**
 * Holds the tag that picks the branch in invoke and two captured values whose types depend on that
 * tag; all three are read-only and are copied into locals once per call.
 */
class SwitchLambda(
    val tag: Int,
    val first: Any?,
    val second: Any?,
) : ob.e_2 {

    /**
     * Takes the tag last and discards the third Int, so SwitchLambda(a, b, 0, 5) builds the same
     * object as SwitchLambda(5, a, b).
     */
    constructor(first: Any?, second: Any?, ignored: Int, tag: Int) : this(tag, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val secondValue = second
        val firstValue = first
        when (tag) {
            0 -> {
                val state = firstValue as IdleState
                val sheet = secondValue as TrackSheet
                val composer = p1 as n0.u_2
                state.content(sheet, composer, Q5_2.V(1))
                return Unit
            }
            // Keeps a running total in ref.a: the new target in p1 becomes a delta from that
            // total, and whatever scrollScope.a returns for it is added back. Example: ref.a is 10
            // and p1 is 25, so the delta is 15; if 12 comes back, ref.a becomes 22 and the next
            // call measures its delta from 22.
            1 -> {
                val ref = firstValue as kotlin.jvm.internal.C_2
                val scrollScope = secondValue as D.y0_2
                val floatValue = p1 as Float
                val previous = ref.a
                ref.a = scrollScope.a(floatValue - previous) + previous
                return Unit
            }
            2 -> {
                val onDismiss = firstValue as ob.a_2
                val content = secondValue as v0.c_2
                val composer = p1 as n0.u_2
                val changed = p2 as Int
                // The low bits of changed decide whether to emit: bit 0 is passed as is, and the
                // second argument is false only when the two low bits equal 2 (for example changed
                // = 2 or 6). When the check fails, the else branch calls composer.V() and nothing
                // is emitted.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val modifierCompanion = A0.w_2.N
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    modifierCompanion.h(fillMaxSize)
                    // Outer layer: the fill-size modifier is padded through a_2.o with 4, then
                    // made clickable with onDismiss wrapped in B.H_2, so taps on this layer run
                    // the dismiss callback.
                    val padded = androidx.compose.foundation.layout.a_2.o(fillMaxSize, 4, 0.0f, 2)
                    val dismissHandler = B.H_2(1, onDismiss)
                    val clickable = N7.g_2.a0(padded, dismissHandler)
                    val boxPolicy = H.k_2.d(A0.d_2.f, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(clickable, composer)
                    val constructor = a1.i_2.b_4
                    // Opens a layout node: when composer.S is true a new node is created from
                    // constructor, otherwise the existing one is taken up through p0. Every f0
                    // here is matched by one of the two q(true) calls at the end, so the inner
                    // node must close before the outer one.
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(boxPolicy, composer, setMeasurePolicy)
                    val setLocalMap = a1.i_2.e_4
                    x_2.I(localMap, composer, setLocalMap)
                    val setKeyHash = a1.i_2.g
                    // The key hash is written only for a new node or when the stored value differs
                    // from keyHash, so an unchanged node skips the write on later runs.
                    if (composer.S || composer.P() != keyHash) {
                        o.c_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(materialized, composer, setModifier)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // Inner layer: sized through c_2.r with 640 and c_2.d with 1.0f. The same
                    // theme value N7.g_2.i0(material, composer).f feeds both a9.b_2.q and the
                    // background call, and the colour comes from material.n of the theme colours.
                    val sized = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.r(modifierCompanion, 0.0f, 640, 1), 1.0f
                    )
                    val material = l0_2.a
                    val background = androidx.compose.foundation.a_2.b(
                        N7.g_2.a0(a9.b_2.q(sized, N7.g_2.i0(material, composer).f), Dd.c_2()),
                        ThemeColors.colors(material, composer).material.n, N7.g_2.i0(material, composer).f
                    )
                    // Second node repeats the open, measure-policy, locals, key-hash and modifier
                    // sequence of the first with the A0.d_2.b alignment. content then runs inside
                    // it with the box scope, so it draws within the sized, coloured box.
                    val contentPolicy = H.k_2.d(A0.d_2.b, false)
                    val keyHash1 = composer.T.hashCode()
                    val localMap1 = composer.l()
                    val materialized1 = N7.g_2.A0(background, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    x_2.I(contentPolicy, composer, setMeasurePolicy)
                    x_2.I(localMap1, composer, setLocalMap)
                    if (composer.S || composer.P() != keyHash1) {
                        o.c_2.q(keyHash1, composer, keyHash1, setKeyHash)
                    }
                    x_2.I(materialized1, composer, setModifier)
                    content.invoke(boxScope, composer, 6)
                    // First close ends the inner node, the second ends the outer one.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            3 -> {
                // Builds a scope from the subcompose scope and the packed constraints, then
                // subcomposes content under the single slot id Unit, so every measure pass uses
                // the same slot. measurePolicy.g then measures what scope.T returns, using the
                // same constraints.
                val measurePolicy = firstValue as Y0.K_2
                val content = secondValue as ob.f_2
                val scope = p1 as Y0.p0_2
                val constraints = p2 as x1.b_2
                val boxScope = H.q_2(scope, constraints.a)
                val slotId = Unit
                val composable = H.p_2(0, content, boxScope)
                return measurePolicy.g(scope, scope.T(slotId, v0.c_2(composable, true, -431986394)), constraints.a)
            }
            // Like tags 0, 6, 7, 8, 13, 14, 15, 16, 19, 22, 23, 25, 27, 28 and the fallback, this
            // branch passes the captured pair and the composer from p1 to one call and ignores p2.
            4 -> {
                val modifier = firstValue as A0.w_2
                val item = secondValue as DownloadDialogItem
                val composer = p1 as n0.u_2
                V4.f_2.e(modifier, item, composer, Q5_2.V(1))
                return Unit
            }
            5 -> {
                val modifierState = firstValue as n0.l0_2
                val onClose = secondValue as ob.a_2
                val composer = p1 as n0.u_2
                val changed = p2 as Int
                // Same skip check as tag 2. When it passes, a row built from
                // ModifierExtensions.adjusted holds a box whose modifier is read from
                // modifierState.value on each run; the box holds a title and a close button.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val modifierCompanion = A0.w_2.N
                    val rowModifier = ModifierExtensions.adjusted(
                        androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    )
                    val alignment = A0.d_2.o
                    val rowPolicy = H.r_2.a(H.b_2.c, alignment, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(rowModifier, composer)
                    val constructor = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(rowPolicy, composer, setMeasurePolicy)
                    val setLocalMap = a1.i_2.e_4
                    x_2.I(localMap, composer, setLocalMap)
                    val setKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != keyHash) {
                        o.c_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(materialized, composer, setModifier)
                    val boxModifier = modifierState.value as A0.w_2
                    val boxPolicy = H.k_2.d(A0.d_2.e, false)
                    val keyHash1 = composer.T.hashCode()
                    val localMap1 = composer.l()
                    val materialized1 = N7.g_2.A0(boxModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    x_2.I(boxPolicy, composer, setMeasurePolicy)
                    x_2.I(localMap1, composer, setLocalMap)
                    if (composer.S || composer.P() != keyHash1) {
                        o.c_2.q(keyHash1, composer, keyHash1, setKeyHash)
                    }
                    x_2.I(materialized1, composer, setModifier)
                    val textModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                    // The title comes from a resource id through A_2.F and is drawn with
                    // titleMedium and the font weight w1.y_2.e.
                    val title = A_2.F(2131886436, composer)
                    val fontWeight = w1.y_2.e
                    val style = ThemeTypography.typography(l0_2.a, composer).titleMedium
                    Z2_2.b(title, textModifier, 0L, 0L, null, 0L, w1.y_2(fontWeight), 0L, 0, false, 0, 0, null, style, composer, 48, 0, 130044)
                    val callbackChanged = composer.f(onClose)
                    var remembered = composer.P()
                    // Reuse the remembered click handler unless the callback changed or nothing is stored yet
                    if (callbackChanged || remembered == n0.p_2.b) {
                        remembered = ObjectCallback(5, onClose)
                        composer.m0(remembered)
                    }
                    // The close button receives the stored ObjectCallback, which wraps onClose
                    // with tag 5.
                    Buttons.close(null, 0L, remembered as ob.a_2, composer, 0, 3)
                    // Closes the inner box, then the row, in the reverse of their opening order.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            6 -> {
                val modifier = firstValue as A0.w_2
                val state = secondValue as ScreenState
                val composer = p1 as n0.u_2
                q2.j_2.l(modifier, state, composer, Q5_2.V(1))
                return Unit
            }
            7 -> {
                val data = firstValue as ScreenData
                val callback = secondValue as ob.e_2
                val composer = p1 as n0.u_2
                q2.j_2.B(data, callback, composer, Q5_2.V(1))
                return Unit
            }
            8 -> {
                val callback = firstValue as ob.c_2
                val otherCallback = secondValue as ob.c_2
                val composer = p1 as n0.u_2
                ScreenViews.controls(callback, otherCallback, composer, Q5_2.V(1))
                return Unit
            }
            9 -> {
                // Grid rows along a bounded height: cells.a splits the height, given the spacing
                // in pixels, into sizes, and arrangement.c writes one offset per size. positions
                // is allocated from sizes.size, so both arrays always have the same length.
                val cells = firstValue as K.b_2
                val arrangement = secondValue as H.e_2
                val density = p1 as x1.d_2
                val constraints = p2 as x1.b_2
                // Only a height of Int.MAX_VALUE, which marks an unbounded constraint, reaches
                // G.c_2.a with this message; any finite height goes straight on.
                if (x1.b_2.g(constraints.a) == Int.MAX_VALUE) {
                    G.c_2.a("LazyHorizontalGrid's height should be bound by parent.")
                }
                val height = x1.b_2.g(constraints.a)
                val sizes = db.E_2.Q(cells.a(height, density.roundToPx_0680j_4(arrangement.a())))
                val positions = IntArray(sizes.size)
                arrangement.c(density, height, sizes, positions)
                return K.y_2(sizes, positions)
            }
            10 -> {
                // Mirror of tag 9 across the width. The bound check reads x1.b_2.h, and
                // arrangement.b also receives x1.u_2.Ltr, so offsets are always laid out left to
                // right whatever the surrounding direction is.
                val cells = firstValue as K.b_2
                val arrangement = secondValue as H.c_2
                val density = p1 as x1.d_2
                val constraints = p2 as x1.b_2
                if (x1.b_2.h(constraints.a) == Int.MAX_VALUE) {
                    G.c_2.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = x1.b_2.h(constraints.a)
                val sizes = db.E_2.Q(cells.a(width, density.roundToPx_0680j_4(arrangement.a())))
                val positions = IntArray(sizes.size)
                arrangement.b(density, width, sizes, x1.u_2.Ltr, positions)
                return K.y_2(sizes, positions)
            }
            11 -> {
                // Wraps itemProvider and the measure scope in L.E_2 and returns whatever
                // measurePolicy.a produces for the packed constraints.
                val itemProvider = firstValue as L.A_2
                val measurePolicy = secondValue as L.D_2
                val scope = p1 as Y0.p0_2
                val constraints = p2 as x1.b_2
                return measurePolicy.a(L.E_2(itemProvider, scope), constraints.a)
            }
            12 -> {
                // Same running total as tag 1, but the delta goes to scrollState.b.a and the
                // returned amount is added to ref.a directly. Example: ref.a is 40 and p1 is 30,
                // so the delta is -10; if -10 is returned, ref.a becomes 30.
                val ref = firstValue as kotlin.jvm.internal.C_2
                val scrollState = secondValue as J.u_2
                val floatValue = p1 as Float
                val delta = floatValue - ref.a
                val consumed = scrollState.b.a(delta)
                ref.a = ref.a + consumed
                return Unit
            }
            13 -> {
                val state = firstValue as OptionsState
                val callback = secondValue as ob.c_2
                val composer = p1 as n0.u_2
                q2.j_2.A(state, callback, composer, Q5_2.V(9))
                return Unit
            }
            14 -> {
                val owner = firstValue as androidx.lifecycle.x_2
                val view = secondValue as WebView
                val composer = p1 as n0.u_2
                N7.g_2.u(owner, view, composer, Q5_2.V(1))
                return Unit
            }
            15 -> {
                val handle = firstValue as T.h_2
                val data = secondValue as T.d_2
                val composer = p1 as n0.u_2
                V.k_2.a(handle, data, composer, Q5_2.V(1))
                return Unit
            }
            16 -> {
                val painter = firstValue as V.s_2
                val drawable = secondValue as Drawable
                val composer = p1 as n0.u_2
                painter.a(drawable, composer, Q5_2.V(49))
                return Unit
            }
            18 -> {
                val colors = firstValue as AppColors
                val content = secondValue as v0.c_2
                val composer = p1 as n0.u_2
                val changed = p2 as Int
                // Same skip check as tag 2. When it passes, colors is provided under
                // ThemeColors.local together with B.F0_2.a.a(null), and content runs with both
                // values in scope.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    A_2.b(arrayOf<n0.M0_2>(ThemeColors.local.a(colors), B.F0_2.a.a(null)), content, composer, 8)
                } else {
                    composer.V()
                }
                return Unit
            }
            19 -> {
                val modifier = firstValue as A0.w_2
                val content = secondValue as v0.c_2
                val composer = p1 as n0.u_2
                a9.b_2.k(modifier, content, composer, Q5_2.V(49))
                return Unit
            }
            20 -> {
                // Fills a text context menu. The default items from D.h_2 are added exactly once
                // on every path. On the classification path, items from a matching cached
                // TextClassification are placed around them, and V4.f_2.o is called last whenever
                // text and a selection exist.
                val state = firstValue as b0.r0_2
                val scope = secondValue as CoroutineScope
                val menuScope = p1 as S.a_2
                val context = p2 as Context
                val enabled = state.n.value as Boolean
                val layoutResult = state.q()
                val text = layoutResult?.b
                val selection = state.x
                // The selection is a packed Long: the high 32 bits hold the start and the low 32
                // bits the end, each mapped through state.b and then repacked. Example: packed =
                // (3L shl 32) or 7L gives offsets 3 and 7 before mapping.
                val range = if (selection != null) {
                    val packed = selection.a
                    val offsetMapping = state.b
                    val mapped = y7_2.k(
                        offsetMapping.l((packed shr 32).toInt()),
                        offsetMapping.l((packed and 0xffffffffL).toInt())
                    )
                    l1.X_2(mapped)
                } else {
                    null
                }
                val toolbarHandler = state.j
                val defaultItems = D.h_2(state, scope, context, 18)
                // The classification path needs API 28 or newer, text, a mapped range and a
                // toolbar handler of type b0.u_2; if any of these is absent, the else branch adds
                // only the defaults.
                if (Build.VERSION.SDK_INT >= 28 && text != null && range != null && toolbarHandler != null && toolbarHandler is b0.u_2) {
                    val packedRange = range.a
                    val classifierContext = toolbarHandler.h
                    val mutex = toolbarHandler.e
                    var classification: TextClassification? = null
                    // Only read the cached classification when the lock is free
                    if (mutex.tryLock()) {
                        // A cached entry counts only when its range equals the current range and
                        // its text equals the current text; a stale entry leaves classification
                        // null.
                        val cached = toolbarHandler.g.value as app.dordalio.V_2?
                        classification = if (cached != null && l1.X_2.b(packedRange, cached.b) && text == cached.a) cached.c else null
                        mutex.unlock()
                    }
                    // If the lock was busy or the cache did not match, only the default items are
                    // added, so opening the menu never waits on the lock.
                    if (classification == null) {
                        defaultItems.invoke(menuScope)
                    } else {
                        // The leading item is action 0 when there are actions. With no actions, an
                        // item built with index -1 is added only when there is an icon or a label
                        // and also an intent or a click listener.
                        if (!classification.actions.isEmpty()) {
                            val item = T.i_2(classifierContext, classification, 0)
                            menuScope.a.a(item)
                        } else {
                            if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                                (classification.intent != null || classification.onClickListener != null)
                            ) {
                                val item = T.i_2(classifierContext, classification, -1)
                                menuScope.a.a(item)
                            }
                        }
                        // Default items follow the leading item, then actions from index 1 onward,
                        // so action 0 is never added twice; every action, index 0 included, still
                        // passes through V.p_2.B.
                        defaultItems.invoke(menuScope)
                        val actions: List<RemoteAction> = classification.actions
                        val size = actions.size
                        var index = 0
                        while (index < size) {
                            V.p_2.B(actions[index])
                            if (index > 0) {
                                val item = T.i_2(classifierContext, classification, index)
                                menuScope.a.a(item)
                            }
                            index = index + 1
                        }
                    }
                    V4.f_2.o(menuScope, context, enabled, text, range.a)
                } else {
                    defaultItems.invoke(menuScope)
                    if (text != null && range != null) {
                        V4.f_2.o(menuScope, context, enabled, text, range.a)
                    }
                }
                return Unit
            }
            21 -> {
                // target must be a DataActionTarget, because the cast throws for any other
                // ActionTarget. Its data.id is passed between the action string and the checked
                // flag.
                val callback = firstValue as ob.f_2
                val target = secondValue as ActionTarget
                val action = p1 as String
                val checked = p2 as Boolean
                callback.invoke(action, (target as DataActionTarget).data.id, checked)
                return Unit
            }
            22 -> {
                val scope = firstValue as CoroutineScope
                val state = secondValue as M.K_2
                val composer = p1 as n0.u_2
                com.google.android.gms.internal.cast.G_2.d(scope, state, composer, Q5_2.V(1))
                return Unit
            }
            23 -> {
                val paddingValues = firstValue as H.u_2
                val content = secondValue as v0.c_2
                val composer = p1 as n0.u_2
                U1_2.a(paddingValues, content, composer, Q5_2.V(55))
                return Unit
            }
            24 -> {
                val modifier = firstValue as A0.w_2
                val field = secondValue as FormField
                val composer = p1 as n0.u_2
                val changed = p2 as Int
                // Same skip check as tag 2. When it passes, the placeholder text is drawn in the
                // textFieldHint colour with the bodyMedium style.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // The tag string has the form txt_ + Q5_2.O(field.name) + _placeholder, so
                    // each form field gets its own placeholder tag.
                    val tagged = androidx.compose.ui.platform.a_2.a(modifier, "txt_" + Q5_2.O(field.name) + "_placeholder")
                    val placeholder = field.placeholder
                    val material = l0_2.a
                    Z2_2.b(placeholder, tagged, ThemeColors.colors(material, composer).textFieldHint, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        ThemeTypography.typography(material, composer).bodyMedium, composer, 0, 0, 131064)
                } else {
                    composer.V()
                }
                return Unit
            }
            25 -> {
                val text = firstValue as String
                val callback = secondValue as ob.c_2
                val composer = p1 as n0.u_2
                Q5_2.c(text, callback, composer, Q5_2.V(1))
                return Unit
            }
            26 -> {
                // Returns whatever CombinedContext.b yields for the captured array and reference,
                // with p1 cast to Unit and p2 cast to a single context element.
                return CombinedContext.b(
                    firstValue as Array<CoroutineContext>,
                    secondValue as kotlin.jvm.internal.D_2,
                    p1 as Unit,
                    p2 as CoroutineContext.Element
                )
            }
            27 -> {
                val modifier = firstValue as A0.w_2
                val section = secondValue as SectionState
                val composer = p1 as n0.u_2
                SectionViews.section(modifier, section, composer, Q5_2.V(1))
                return Unit
            }
            28 -> {
                val listState = firstValue as ListState
                val callback = secondValue as ob.c_2
                val composer = p1 as n0.u_2
                y7_2.l(listState, callback, composer, Q5_2.V(1))
                return Unit
            }
            else -> {
                val group = firstValue as ListGroup
                val callback = secondValue as ob.e_2
                val composer = p1 as n0.u_2
                y7_2.o(group, callback, composer, Q5_2.V(1))
                return Unit
            }
        }
    }
}
