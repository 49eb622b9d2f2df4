/*
 * Provides a three-argument function with two layouts, chosen by whichever secondary constructor
 * is used. The list-screen layout applies the incoming padding to a column. The column holds a
 * header row with a title and, when active, an icon button that runs onAction, followed by a
 * spacer and a list fed by a remembered SelectableListContent. The item-card layout places
 * ItemViews.ItemHeader and ItemViews.ItemActions in a row when index is 2 and in a column
 * otherwise, with a remembered ItemCallback as onClick. Fields are stored loosely typed and cast
 * back in invoke, so the mode must match the stored values.
 */
package app.compose.lambda

import H.B0_2
import H.O0_2
import H.j0_2
import H.s0_2
import H.x0_2

import H0.u0_2

import app.compose.item.ItemViews
import app.compose.list.ClickLambda
import app.compose.list.SelectableListContent
import app.compose.shared.ItemCallback
import app.compose.widget.Buttons
import app.model.ItemModel
import app.theme.ThemeColors
import app.theme.ThemeTypography

import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.x_2

import app.dialog.Z2_2
import app.dialog.l0_2

// Mode 0 renders a padded list screen with a header, mode 1 renders a single item card as a row or a column.
class ItemCardLambda private constructor(
    private val mode: Int,
    private val index: Int,
    private val onSelect: (Any?) -> Unit,
    private val item: Any?,
    private val label: String,
    private val active: Boolean,
    private val extra: Any?,
    private val callback: Function<*>
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Item-card form: fixes mode 1 and stores onToggle in extra and onAction in callback, which
     * the else branch of invoke casts back.
     */
    constructor(
        index: Int,
        onSelect: (Any?) -> Unit,
        item: ItemModel,
        label: String,
        active: Boolean,
        onToggle: (Any?) -> Unit,
        onAction: (Any?, Any?) -> Unit
    ) : this(1, index, onSelect, item, label, active, onToggle, onAction)

    /**
     * List-screen form: fixes mode 0, storing listState in item and the items list in extra, so
     * the field names do not describe their contents in this mode.
     */
    constructor(
        listState: J.w_2,
        items: List<*>,
        index: Int,
        onSelect: (Any?) -> Unit,
        active: Boolean,
        label: String,
        onAction: () -> Unit
    ) : this(0, index, onSelect, listState, label, active, items, onAction)

    /**
     * Only mode 0 reads context, as the padding; changed carries the bit flags that both branches
     * test before laying anything out.
     */
    override fun invoke(
        context: Any?,
        composer: Any?,
        changed: Any?
    ): Any? {
        when (mode) {
            0 -> {
                val listState = item as J.w_2
                val list = extra as List<*>
                val onAction = callback as () -> Unit
                val padding = context as s0_2
                val composerImpl = composer as n0.u_2
                var flags = changed as Int
                // When neither the 2 bit nor the 4 bit is set, the result of
                // composerImpl.f(padding) adds one of them: changed 0 becomes 4 if f returns true,
                // otherwise 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composerImpl.f(padding)) 4 else 2
                }
                // The second argument is false only when the 16 and 2 bits are set and the 1 bit
                // is clear. Flags 18 gives false; flags 20 masks to 16 and gives true.
                if (composerImpl.S(flags and 1, (flags and 0x13) != 18)) {
                    val modifier = A0.w_2.N
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, padding)
                    val theme = l0_2.a
                    val withBackground = androidx.compose.foundation.a_2.b(
                        padded, ThemeColors.colors(theme, composerImpl).material.n, u0_2.a
                    )
                    val columnArrangement = H.b_2.c
                    val columnPolicy = H.r_2.a(columnArrangement, A0.d_2.n, composerImpl, 0)
                    val columnKeyHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnModifier = N7.g_2.A0(withBackground, composerImpl)
                    // nodeFactory and the setter references taken below are reused for the nested
                    // header. The same sequence therefore runs twice: f0(), then k or p0 depending
                    // on S, then the measure policy, locals, key hash and modifier writes.
                    val nodeFactory = a1.i_2.b_4
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(columnPolicy, composerImpl, setMeasurePolicy)
                    val setLocals = a1.i_2.e_4
                    x_2.I(columnLocals, composerImpl, setLocals)
                    val setKeyHash = a1.i_2.g
                    if (composerImpl.S || composerImpl.P() != columnKeyHash) {
                        o.c_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(columnModifier, composerImpl, setModifier)
                    val headerModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val verticalAlignment = A0.d_2.l
                    val headerPolicy = x0_2.a(H.b_2.e, verticalAlignment, composerImpl, 54)
                    val headerKeyHash = composerImpl.T.hashCode()
                    val headerLocals = composerImpl.l()
                    val headerMaterialized = N7.g_2.A0(headerModifier, composerImpl)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.p0()
                    }
                    x_2.I(headerPolicy, composerImpl, setMeasurePolicy)
                    x_2.I(headerLocals, composerImpl, setLocals)
                    if (composerImpl.S || composerImpl.P() != headerKeyHash) {
                        o.c_2.q(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                    }
                    x_2.I(headerMaterialized, composerImpl, setModifier)
                    // The header text comes from A_2.F with a fixed integer id and uses
                    // textPrimary with the heading typography; 131066 is passed as it stands.
                    Z2_2.b(
                        A_2.F(2131886576, composerImpl), null, ThemeColors.colors(theme, composerImpl).textPrimary, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null,
                        ThemeTypography.typography(theme, composerImpl).heading, composerImpl, 0, 0, 131066
                    )
                    // A button is emitted only when active is true: ClickLambda(9, onAction) is
                    // attached via N7.g_2.a0, and IconTextButton shows label with a fixed icon id,
                    // accent tint and label style. The false branch opens b0 under another key and
                    // emits nothing.
                    if (active) {
                        composerImpl.b0(1520439104)
                        val clickHandler = ClickLambda(9, onAction)
                        val actionModifier = N7.g_2.a0(modifier, clickHandler)
                        val actionIcon = x_2.B(2131231031, 0, composerImpl)
                        val actionTint = ThemeColors.colors(theme, composerImpl).accent
                        val actionStyle = ThemeTypography.typography(theme, composerImpl).label
                        Buttons.IconTextButton(actionModifier, label, actionIcon, actionTint, actionStyle, null, composerImpl, 0, 32)
                    } else {
                        composerImpl.b0(1498527529)
                    }
                    // This q(false) follows whichever b0 branch ran, and q(true) follows the
                    // header's calls before the spacer. The final q(true) comes after the list.
                    composerImpl.q(false)
                    composerImpl.q(true)
                    O0_2.b(androidx.compose.foundation.layout.c_2.f(modifier, 24), composerImpl)
                    // Uses the same remembering rule as CardLambda, with list, index and onSelect
                    // as inputs and variant 5. The non-short-circuit or runs all three checks.
                    val invalid = composerImpl.h(list) or composerImpl.d(index) or composerImpl.f(onSelect)
                    var content = composerImpl.P()
                    if (invalid || content === n0.p_2.b) {
                        content = SelectableListContent(list, index, onSelect, 5)
                        composerImpl.m0(content)
                    }
                    // listState goes in as the second argument, while the trailing 0 and 509 are
                    // passed as they stand.
                    N7.g_2.v(null, listState, null, null, null, null, false, null, content as (Any?) -> Unit, composerImpl, 0, 509)
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
                return Unit
            }

            else -> {
                // In this form, item must be an ItemModel, extra a one-argument function and
                // callback a two-argument function, matching the mode 1 constructor.
                val entry = item as ItemModel
                val onToggle = extra as (Any?) -> Unit
                val onAction = callback as (Any?, Any?) -> Unit
                val composerImpl = composer as n0.u_2
                val flags = changed as Int
                if (composerImpl.S(flags and 1, (flags and 0x11) != 16)) {
                    // index 2 picks the row layout, and any other value, including 0 or 1, picks
                    // the column. Each branch opens b0 under its own key and closes it with its
                    // final q(false).
                    if (index == 2) {
                        composerImpl.b0(-1434052723)
                        val modifier = A0.w_2.N
                        // The ItemCallback is rebuilt only when onSelect or entry reports a change
                        // or nothing is stored yet. The row uses variant 2 and the column uses
                        // variant 3.
                        val invalid = composerImpl.f(onSelect) or composerImpl.h(entry)
                        var onClick = composerImpl.P()
                        if (invalid || onClick === n0.p_2.b) {
                            onClick = ItemCallback(onSelect, entry, 2)
                            composerImpl.m0(onClick)
                        }
                        // onClick is attached through a_2.f with 15 and false, and a_2.g then
                        // applies j0_2.Min to the result.
                        val rowModifier = androidx.compose.foundation.layout.a_2.g(
                            androidx.compose.foundation.a_2.f(15, modifier, null, onClick as () -> Unit, false),
                            j0_2.Min
                        )
                        val rowArrangement = H.b_2.b
                        val rowPolicy = x0_2.a(rowArrangement, A0.d_2.k, composerImpl, 0)
                        val keyHash = composerImpl.T.hashCode()
                        val locals = composerImpl.l()
                        val materialized = N7.g_2.A0(rowModifier, composerImpl)
                        val nodeFactory = a1.i_2.b_4
                        composerImpl.f0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.p0()
                        }
                        x_2.I(rowPolicy, composerImpl, a1.i_2.f)
                        x_2.I(locals, composerImpl, a1.i_2.e_4)
                        val setKeyHash = a1.i_2.g
                        if (composerImpl.S || composerImpl.P() != keyHash) {
                            o.c_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        x_2.I(materialized, composerImpl, a1.i_2.d_4)
                        val rowScope = B0_2.a
                        // The header and the actions each get rowScope.a(modifier, 1.0f), so both
                        // receive equal arguments.
                        val headerModifier = rowScope.a(modifier, 1.0f)
                        // Flags are stability shifted left by three, then ORed per call. With
                        // stability 1, itemFlags is 8, the header gets 8 or 0x180 = 392, and the
                        // actions get 8 or 0xc00 = 3080.
                        val itemFlags = ItemModel.stability shl 3
                        ItemViews.ItemHeader(headerModifier, entry, null, label, composerImpl, itemFlags or 0x180, 0)
                        // The fourth argument is true in the row layout and false in the column
                        // layout; the three callbacks are passed through unchanged.
                        ItemViews.ItemActions(
                            rowScope.a(modifier, 1.0f), entry, active, true, onToggle, onAction, onSelect,
                            composerImpl, itemFlags or 0xc00, 0
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        composerImpl.b0(-1433053593)
                        val modifier = A0.w_2.N
                        val invalid = composerImpl.f(onSelect) or composerImpl.h(entry)
                        var onClick = composerImpl.P()
                        if (invalid || onClick === n0.p_2.b) {
                            onClick = ItemCallback(onSelect, entry, 3)
                            composerImpl.m0(onClick)
                        }
                        val columnModifier = androidx.compose.foundation.a_2.f(15, modifier, null, onClick as () -> Unit, false)
                        val columnArrangement = H.b_2.c
                        val columnPolicy = H.r_2.a(columnArrangement, A0.d_2.n, composerImpl, 0)
                        val keyHash = composerImpl.T.hashCode()
                        val locals = composerImpl.l()
                        val materialized = N7.g_2.A0(columnModifier, composerImpl)
                        val nodeFactory = a1.i_2.b_4
                        composerImpl.f0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.p0()
                        }
                        x_2.I(columnPolicy, composerImpl, a1.i_2.f)
                        x_2.I(locals, composerImpl, a1.i_2.e_4)
                        val setKeyHash = a1.i_2.g
                        if (composerImpl.S || composerImpl.P() != keyHash) {
                            o.c_2.q(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        x_2.I(materialized, composerImpl, a1.i_2.d_4)
                        val itemFlags = ItemModel.stability shl 3
                        // The column passes null modifiers and trailing 5 and 9, and adds no extra
                        // bits to itemFlags.
                        ItemViews.ItemHeader(null, entry, null, label, composerImpl, itemFlags, 5)
                        ItemViews.ItemActions(null, entry, active, false, onToggle, onAction, onSelect, composerImpl, itemFlags, 9)
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.V()
                }
                return Unit
            }
        }
    }
}
