/*
 * Renders one of six Compose bodies picked by tag: an item-action dialog (0), a download-state
 * dialog (1), a storage screen (2), a downloads access screen (4), a download queue screen (5,
 * through downloadQueueContent) and, for any other tag, a library list or grid. Every body casts
 * the seven untyped slots to the types its tag expects, so the constructor that filled them and
 * the body must agree on order. Each body gates its work on composer.S using the flags in p3, and
 * otherwise only calls composer.V(). Window-dependent values are kept in the composer slot and
 * rebuilt only when composer.f(windowInfo) is true or the slot holds n0.p_2.b.
 */
package app.settings.ui

import B.T0_2
import H.B0_2
import H.O0_2
import H.s0_2
import H.t0_2
import H.x0_2
import H0.u0_2
import android.content.Context
import android.content.res.Configuration
import app.access.AccessState
import app.downloads.DownloadQueue
import app.downloads.StorageSettings
import app.downloads.ToggleHandler
import app.downloads.ui.DownloadsContent
import app.library.EmptyLibrary
import app.library.LibraryItems
import app.library.LibraryState
import app.model.DialogMessage
import app.model.DownloadSettings
import app.settings.ToggleSemantics
import app.ui.components.Components
import app.ui.components.Modifiers
import app.ui.rows.DetailRows
import app.ui.theme.AppTheme
import app.ui.theme.AppType
import app.ui.window.SnackbarEvents
import app.ui.window.WindowInfo
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import app.dialog.A1_2
import app.dialog.Q0_2
import app.dialog.Z2_2
import app.dialog.h0_2
import app.dialog.j2_2
import app.dialog.w2_2
import n0.l0_2
import w1.O_2

// The primary constructor (the seven slots and tag) is in src/main/java/app/settings/ui/SettingsLambda.kt.
class SettingsLambda : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds tag 1. Arguments are not stored in parameter order: onDismiss goes to the fifth slot
     * and buttonText to the sixth, and the tag 1 body reads them back from those slots. Changing
     * the order here without changing the body makes the casts there fail.
     */
    constructor(
        scrollState: T0_2,
        message: DialogMessage,
        state: DownloadState,
        onRetry: () -> Unit,
        buttonText: String,
        onDismiss: () -> Unit,
        details: DownloadDetails
    ) : this(scrollState, message, state, onRetry, onDismiss, buttonText, details, 1)

    /**
     * Builds tag 4. onAction is stored fourth and accessState fifth, swapped against the parameter
     * list, and the tag 4 body relies on that swap.
     */
    constructor(
        windowInfo: WindowInfo,
        snackbarEvents: SnackbarEvents,
        snackbarHostState: j2_2,
        accessState: AccessState,
        onAction: () -> Unit,
        content: Function3<*, *, *, *>,
        context: Context
    ) : this(windowInfo, snackbarEvents, snackbarHostState, onAction, accessState, content, context, 4)

    /**
     * Tag 5 body. The slots are read in order as windowInfo, snackbarEvents, snackbarHostState,
     * onBack, title, queue and onItemClick. p1 must be the s0_2 padding values, p2 the composer
     * and p3 the Int flags, and a wrong type in any of them fails its cast before anything is
     * emitted. It emits the snackbar host, then a root box holding a column. The column holds a
     * header box (back button and title), a 6f spacer and a surface whose content gets queue,
     * onItemClick and listPadding.
     */
    private fun downloadQueueContent(p1: Any?, p2: Any?, p3: Any?): Any {
        val windowInfo = `first` as WindowInfo
        val snackbarEvents = `second` as SnackbarEvents
        val snackbarHostState = `third` as j2_2
        val onBack = `fourth` as () -> Unit
        val title = `fifth` as String
        val queue = `sixth` as DownloadQueue
        val onItemClick = `seventh` as (Any?) -> Unit
        val paddingValues = p1 as s0_2
        val composer = p2 as n0.u_2
        var changed = p3 as Int
        // When bits 1 and 2 of changed are both clear, they are filled from
        // composer.f(paddingValues): 4 when it returns true, 2 when false. For example, changed =
        // 0 becomes 4 or 2, while changed = 2 or 4 is kept as it is, so the test on the next step
        // always sees one of the two bits set.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(paddingValues)) 4 else 2
        }
        // Mask 0x13 keeps bits 0, 1 and 4, and the second argument is false only for 18. For
        // example, changed = 18 (padding bit 2 plus bit 16) gives false, while 19 or 20 gives
        // true. When composer.S returns false, nothing below runs and composer.V() is the only
        // call.
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val windowChanged = composer.f(windowInfo)
            var columnModifierState = composer.P()
            // The column modifier is recomputed when composer.f(windowInfo) is true or the slot
            // holds n0.p_2.b.
            if (windowChanged || columnModifierState === n0.p_2.b) {
                val modifier = A0.w_2.N
                // a0.j_2.y receives the base modifier, 1.0f, windowInfo and a modifier built with
                // x1.h_2.d and 560f. Tag 2's top bar and tag 4's column are built with the same
                // call and the same 560f, so changing the value here affects only this screen.
                columnModifierState = a0.j_2.y(
                    modifier, 1.0f, windowInfo,
                    androidx.compose.foundation.layout.c_2.q(modifier, x1.h_2.d, 560f), composer
                )
            }
            // The cast requires the cached value to be an l0_2. Its value is read only when the
            // column node is built, and is cast again to A0.w_2 there.
            val columnModifierHolder = columnModifierState as l0_2
            // Each cached value gets its own composer.f(windowInfo) check, followed by its own
            // composer.P() read. The column modifier always comes first and the list padding
            // second on every run that gets this far.
            val paddingChanged = composer.f(windowInfo)
            var listPaddingState = composer.P()
            // List padding is a choice between two paddings based on windowInfo, with 24f used on
            // every side of the second one. It is stored and reused until windowInfo changes.
            if (paddingChanged || listPaddingState === n0.p_2.b) {
                // The same 24f is the second value of a_2.a and all four t0_2 values, so changing
                // it changes both candidates that Q5_2.W chooses from.
                val padding = 24f
                listPaddingState = y7_2.H(
                    Q5_2.W(
                        windowInfo,
                        androidx.compose.foundation.layout.a_2.a(0.0f, padding, 1),
                        t0_2(padding, padding, padding, padding)
                    )
                )
                // Only a freshly built value is passed to composer.m0. On later runs, the l0_2
                // returned by composer.P() is reused unchanged and Q5_2.W is not called again.
                composer.m0(listPaddingState)
            }
            val listPadding = listPaddingState as l0_2
            // The snackbar host is placed before the root box, outside the padded layout.
            Components.snackbarHost(snackbarEvents, snackbarHostState, composer, 48)
            val modifier = A0.w_2.N
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            modifier.h(fillMaxSize)
            // paddingValues from p1 is applied to the root box and topInsets wraps the padded
            // modifier, so the header, column and surface all sit inside that padding. Tag 2
            // applies the same padding to its column instead of its root, and tag 4 adds
            // horizontalInsets on top.
            val rootModifier = Modifiers.topInsets(androidx.compose.foundation.layout.a_2.l(fillMaxSize, paddingValues))
            val rootPolicy = H.k_2.d(A0.d_2.c, false)
            // Every node in this file is emitted with the same sequence. It reads
            // composer.T.hashCode() and composer.l() and builds the node modifier with N7.g_2.A0.
            // It then calls f0, followed by k(createNode) when composer.S is true or p0 otherwise.
            // Finally it passes the policy, locals and modifier to x_2.I with setMeasurePolicy,
            // setLocals and setModifier. The column, header and later nodes repeat this with their
            // own values, so a change to the order has to be made in every copy.
            val rootKeyHash = composer.T.hashCode()
            val rootLocals = composer.l()
            val rootNodeModifier = N7.g_2.A0(rootModifier, composer)
            val createNode = a1.i_2.b_4
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = a1.i_2.f
            x_2.I(rootPolicy, composer, setMeasurePolicy)
            val setLocals = a1.i_2.e_4
            x_2.I(rootLocals, composer, setLocals)
            val setKeyHash = a1.i_2.g
            // o.c_2.q receives the hash twice, along with the composer and setKeyHash. It runs
            // only when composer.S is true or composer.P() returns something other than
            // rootKeyHash, so a stored value that already equals the hash skips this step.
            if (composer.S || composer.P() != rootKeyHash) {
                o.c_2.q(rootKeyHash, composer, rootKeyHash, setKeyHash)
            }
            val setModifier = a1.i_2.d_4
            x_2.I(rootNodeModifier, composer, setModifier)
            // The column modifier is whatever a0.j_2.y returned the last time the windowInfo check
            // or the empty slot forced a rebuild. It is not recomputed at this point.
            val columnModifier = columnModifierHolder.value as A0.w_2
            val columnPolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnNodeModifier = N7.g_2.A0(columnModifier, composer)
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            x_2.I(columnPolicy, composer, setMeasurePolicy)
            x_2.I(columnLocals, composer, setLocals)
            if (composer.S || composer.P() != columnKeyHash) {
                o.c_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            x_2.I(columnNodeModifier, composer, setModifier)
            // Only the header box gets horizontalInsets in this body: the root has topInsets, and
            // the surface receives a null modifier. The header modifier is c_2.d(modifier, 1.0f)
            // wrapped in horizontalInsets and then in S0.f_2.Z.
            val headerModifier = S0.f_2.Z(
                Modifiers.horizontalInsets(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f))
            )
            // The root, column and header use three different policies: H.k_2.d with A0.d_2.c,
            // H.r_2.a with H.b_2.c and A0.d_2.n, and H.k_2.d with A0.d_2.e.
            val headerPolicy = H.k_2.d(A0.d_2.e, false)
            val headerKeyHash = composer.T.hashCode()
            val headerLocals = composer.l()
            val headerNodeModifier = N7.g_2.A0(headerModifier, composer)
            composer.f0()
            if (composer.S) {
                composer.k(createNode)
            } else {
                composer.p0()
            }
            x_2.I(headerPolicy, composer, setMeasurePolicy)
            x_2.I(headerLocals, composer, setLocals)
            if (composer.S || composer.P() != headerKeyHash) {
                o.c_2.q(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            x_2.I(headerNodeModifier, composer, setModifier)
            val backChanged = composer.f(onBack)
            var onBackClick = composer.P()
            if (backChanged || onBackClick === n0.p_2.b) {
                // The back click wrapper is rebuilt only when onBack changes or the slot is empty,
                // so the button always calls the current onBack.
                onBackClick = Q0_2(14, onBack)
                composer.m0(onBackClick)
            }
            // The button gets onBackClick as its callback, not onBack itself, so it receives the
            // same wrapper object on each run while onBack is unchanged.
            Components.backButton(null, 0L, onBackClick as () -> Unit, composer, 0, 3)
            val titleWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val titleModifier = androidx.compose.foundation.layout.a_2.o(titleWidth, 56f, 0.0f, 2)
            val theme = j0.l0_2.a
            val titleColor = AppTheme.colors(theme, composer).textPrimary
            val titleStyle = AppType.styles(theme, composer).titleStyle
            val ellipsis = O_2.c
            val textAlign = w1.y_2.e
            // The title comes from the fifth slot as plain text, not from a resource. It is
            // limited to one line, with 56f horizontal padding on both sides.
            Z2_2.b(
                title, titleModifier, titleColor, 0L, null, 0L, w1.y_2(textAlign), 0L, ellipsis, false, 1, 0, null,
                titleStyle, composer, 48, 24960, 109560
            )
            // This q(true) ends the header box, whose only children are the back button and the
            // title. The 6f spacer and the surface below belong to the column.
            composer.q(true)
            O0_2.b(androidx.compose.foundation.layout.c_2.f(modifier, 6f), composer)
            // The surface content is built by v0.j_2.e from a fixed key and D.F_2(queue,
            // onItemClick, listPadding, 14). listPadding is passed as the cached l0_2 holder, not
            // its value.
            val surfaceColor = AppTheme.colors(theme, composer).palette.surface
            // The queue, onItemClick and listPadding are all handed to the surface content, so
            // changing any of them changes what the list shows.
            w2_2.a(
                null, N7.g_2.i0(theme, composer).e, surfaceColor, 0L, 0.0f, 0.0f, null,
                v0.j_2.e(1498222065, D.F_2(queue, onItemClick, listPadding, 14), composer), composer, 12582912, 121
            )
            // The q(true) calls close the column and root. The header box was closed right after
            // the title.
            composer.q(true)
            composer.q(true)
        } else {
            // On the skip path, none of the composer.P() reads or composer.m0 writes above run,
            // and no node is emitted.
            composer.V()
        }
        return Unit
    }

    /**
     * Each tag gives the seven slots its own meaning, so an instance built for one tag must never
     * run under another. Tags 0, 2 and 5 have no convenience constructor and must be built with
     * the primary one, in the slot order their bodies read. Any tag outside 0 to 5 falls through
     * to the library body. Only tags 2, 3, 4 and 5 read p1, as padding values. Tags 0, 1 and the
     * default ignore p1, and the default takes its padding from the second slot instead.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // There is no branch for tag 3. It runs the else body and reads its slots as LibraryState,
        // s0_2, Configuration, WindowInfo, String, a callback and an l0_2, and that body never
        // reads p1.
        return when (tag) {
            // Tag 0 is the item-action dialog. Its slots are scrollState, message, action,
            // onConfirm, onAlternate, onDismiss and details, in that order, and p1 is never read.
            // It opens an outer column and a header row inside it. After closing the header, it
            // builds a height-capped list of detail rows. After closing that list, it adds the
            // body text, the action button and the dismiss button.
            0 -> {
                val scrollState = `first` as T0_2
                val message = `second` as DialogMessage
                val action = `third` as ItemAction
                // onConfirm is a var because the when over action may replace it with onAlternate
                // before the action button is built.
                var onConfirm = `fourth` as () -> Unit
                val onAlternate = `fifth` as () -> Unit
                val onDismiss = `sixth` as () -> Unit
                val details = `seventh` as DownloadDetails
                val composer = p2 as n0.u_2
                val changed = p3 as Int
                // The mask 0x11 keeps bits 0 and 4, and the test is false only for the pattern 16.
                // For example, changed = 16 gives false, and changed = 17 or 0 gives true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = A0.w_2.N
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The outer column's modifier is the full-width modifier with 20f from a_2.m.
                    // Its children are spaced with the value H.b_2.g(12f) gives on the next line.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(fullWidth, 20f)
                    val spacing = H.b_2.g(12f)
                    val start = A0.d_2.n
                    val columnPolicy = H.r_2.a(spacing, start, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnNodeModifier = N7.g_2.A0(paddedModifier, composer)
                    val createNode = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    val setLocals = a1.i_2.e_4
                    x_2.I(columnLocals, composer, setLocals)
                    val setKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != columnKeyHash) {
                        o.c_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(columnNodeModifier, composer, setModifier)
                    val centerVertically = A0.d_2.l
                    // The header row uses x0_2.a with H.b_2.b and centerVertically, and its node
                    // modifier is the plain base modifier with nothing added.
                    val headerPolicy = x0_2.a(H.b_2.b, centerVertically, composer, 54)
                    val headerKeyHash = composer.T.hashCode()
                    val headerLocals = composer.l()
                    val headerNodeModifier = N7.g_2.A0(modifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    x_2.I(headerPolicy, composer, setMeasurePolicy)
                    x_2.I(headerLocals, composer, setLocals)
                    if (composer.S || composer.P() != headerKeyHash) {
                        o.c_2.q(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    x_2.I(headerNodeModifier, composer, setModifier)
                    val icon = message.icon
                    // With no icon the group is opened and closed empty, and no spacer is drawn.
                    // With an icon, a 24f icon and a 4f spacer come before the title.
                    if (icon == null) {
                        // Each icon branch passes its own constant to b0 and ends with q(false).
                        // The two branches make the same pair of calls and differ only in what is
                        // emitted between them.
                        composer.b0(-359401131)
                        composer.q(false)
                    } else {
                        composer.b0(-359401130)
                        // q2.j_2.n gets the icon, null as its second argument and a 24f modifier
                        // from c_2.l. The 4f spacer after it is built with c_2.p.
                        q2.j_2.n(
                            icon, null, androidx.compose.foundation.layout.c_2.l(modifier, 24f), null, null, 0.0f,
                            null, composer, 432, 120
                        )
                        O0_2.b(androidx.compose.foundation.layout.c_2.p(modifier, 4f), composer)
                        composer.q(false)
                    }
                    val dialogTitle = message.title
                    val theme = j0.l0_2.a
                    // The argument just before composer is computed from headline.a.b through
                    // x1.x_2.c, minus 1, so it follows whatever the headline style holds.
                    Components.dialogTitle(
                        null, dialogTitle, AppType.styles(theme, composer).headline,
                        AppTheme.colors(theme, composer).onDialog, 0,
                        x1.x_2.c(AppType.styles(theme, composer).headline.a.b) - 1, composer, 0, 17
                    )
                    // Closes the header row. The column stays open until the last q(true) in this
                    // branch.
                    composer.q(true)
                    // The detail list is capped at DialogLimits.maxListHeight and scrolls with
                    // scrollState. A long list grows only up to that cap, and the body text and
                    // buttons stay below it.
                    val listModifier = u7.h_2.W(
                        androidx.compose.foundation.layout.c_2.h(
                            modifier, 0.0f, DialogLimits.maxListHeight(composer), 1
                        ), scrollState
                    )
                    // The list column is built with H.b_2.c and flag 0, instead of the 12f spacing
                    // and flag 6 used by the outer column.
                    val listPolicy = H.r_2.a(H.b_2.c, start, composer, 0)
                    val listKeyHash = composer.T.hashCode()
                    val listLocals = composer.l()
                    val listNodeModifier = N7.g_2.A0(listModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    x_2.I(listPolicy, composer, setMeasurePolicy)
                    x_2.I(listLocals, composer, setLocals)
                    if (composer.S || composer.P() != listKeyHash) {
                        o.c_2.q(listKeyHash, composer, listKeyHash, setKeyHash)
                    }
                    x_2.I(listNodeModifier, composer, setModifier)
                    composer.b0(-421120294)
                    // Each detail line gives one row. An empty list draws no rows, but the b0
                    // group is still opened and closed.
                    val iterator = details.lines.iterator()
                    while (iterator.hasNext()) {
                        // Each element of details.lines is cast to DetailLine. Any other element
                        // type throws ClassCastException here, after the rows before it have
                        // already been emitted.
                        DetailRows.detailRow(null, iterator.next() as DetailLine, composer, 0)
                    }
                    composer.q(false)
                    // This q(true) ends the list node. The body text and both buttons are children
                    // of the outer column, outside the height cap and the scrollState modifier.
                    composer.q(true)
                    val body = message.body
                    val messageStyle = AppType.styles(theme, composer).messageStyle
                    // The body text is drawn with the onDialog colour and messageStyle, and with a
                    // null modifier.
                    Z2_2.b(
                        body, null, AppTheme.colors(theme, composer).onDialog, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, messageStyle, composer, 0, 0, 131066
                    )
                    val label: String
                    val actionIcon: N0.g_2
                    val actionColor: Long
                    // label, actionIcon and actionColor are vals with no initialiser, so Kotlin
                    // requires every branch of this when to assign all three exactly once. A new
                    // ItemAction branch must set them too, and the else arm covers every value
                    // other than REMOVE.
                    when (action) {
                        ItemAction.REMOVE -> {
                            composer.b0(1174716921)
                            // The same label string goes to dialogAction as its second argument
                            // and into D.D_2(1, label, actionIcon). Each branch opens its b0 group
                            // and closes it with q(false) before the button is built.
                            label = A_2.F(2131886443, composer)
                            actionIcon = h0.c_2.a()
                            actionColor = AppTheme.colors(theme, composer).palette.destructive
                            composer.q(false)
                        }

                        else -> {
                            composer.b0(1174997626)
                            label = A_2.F(2131886356, composer)
                            actionIcon = g0.b_2.a()
                            actionColor = AppTheme.colors(theme, composer).link
                            composer.q(false)
                            // For any action other than REMOVE the confirm callback is replaced.
                            // The action button then calls onAlternate, so onConfirm is reached
                            // only for REMOVE. Label, icon and colour change with the branch too:
                            // destructive colour for REMOVE, link colour otherwise.
                            onConfirm = onAlternate
                        }
                    }
                    // onConfirm is passed straight to dialogAction, with no cached wrapper, unlike
                    // onDismiss below. For example, action = REMOVE sends the fourth slot's
                    // callback here, and any other value sends the fifth slot's.
                    Components.dialogAction(
                        null, label, onConfirm, false, 0L, actionColor,
                        v0.j_2.e(1008188529, D.D_2(1, label, actionIcon), composer), composer, 1572864, 25
                    )
                    // The dismiss button starts from the base A0.w_2.N, not from the padded column
                    // modifier, and c_2.d with 1.0f is the only thing added.
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(A0.w_2.N, 1.0f)
                    // The dismiss button text is a fixed resource here. The tag 1 body takes it
                    // from its buttonText slot instead.
                    val dismissText = A_2.F(2131886321, composer)
                    val buttonColor = AppTheme.colors(theme, composer).palette.surface
                    val buttonContent = AppTheme.colors(theme, composer).buttonContent
                    val buttonContentAlt = AppTheme.colors(theme, composer).buttonContent
                    val dismissChanged = composer.f(onDismiss)
                    var onDismissClick = composer.P()
                    if (dismissChanged || onDismissClick === n0.p_2.b) {
                        // The dismiss wrapper is rebuilt only when onDismiss changes or the slot
                        // is empty.
                        onDismissClick = C.p_2(2, onDismiss)
                        composer.m0(onDismissClick)
                    }
                    // The button receives the cached wrapper cast back to () -> Unit, rather than
                    // onDismiss itself. Tag 1 builds its wrapper through C.p_2 with 3 instead of
                    // 2, so the two tags store different wrapper objects.
                    Components.dialogButton(
                        buttonModifier, buttonColor, buttonContent, buttonContentAlt, dismissText, false,
                        onDismissClick as () -> Unit, null, composer, 6, 160
                    )
                    // Closes the outer column. The header and list were closed earlier, so this
                    // branch opens and closes three nodes.
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }

            // Tag 1 repeats the tag 0 layout with its own group constants. The third slot is a
            // DownloadState instead of an ItemAction, the fourth is onRetry, and the dismiss text
            // comes from the sixth slot. In place of the action button it shows an optional retry
            // action, and p1 is again not read.
            1 -> {
                val scrollState = `first` as T0_2
                val message = `second` as DialogMessage
                val state = `third` as DownloadState
                val onRetry = `fourth` as () -> Unit
                val buttonText = `sixth` as String
                val onDismiss = `fifth` as () -> Unit
                val details = `seventh` as DownloadDetails
                val composer = p2 as n0.u_2
                val changed = p3 as Int
                // This is the same test as tag 0: changed = 16 gives false and skips the dialog,
                // while 0, 1 or 17 gives true. No padding bit is folded in first, since p1 is
                // unused.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = A0.w_2.N
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(fullWidth, 20f)
                    val spacing = H.b_2.g(12f)
                    val start = A0.d_2.n
                    val columnPolicy = H.r_2.a(spacing, start, composer, 6)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnNodeModifier = N7.g_2.A0(paddedModifier, composer)
                    val createNode = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    val setLocals = a1.i_2.e_4
                    x_2.I(columnLocals, composer, setLocals)
                    val setKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != columnKeyHash) {
                        o.c_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(columnNodeModifier, composer, setModifier)
                    val centerVertically = A0.d_2.l
                    val headerPolicy = x0_2.a(H.b_2.b, centerVertically, composer, 54)
                    val headerKeyHash = composer.T.hashCode()
                    val headerLocals = composer.l()
                    val headerNodeModifier = N7.g_2.A0(modifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    x_2.I(headerPolicy, composer, setMeasurePolicy)
                    x_2.I(headerLocals, composer, setLocals)
                    if (composer.S || composer.P() != headerKeyHash) {
                        o.c_2.q(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    x_2.I(headerNodeModifier, composer, setModifier)
                    val icon = message.icon
                    // The icon rule is the same as in tag 0. With no icon, only the b0 and
                    // q(false) pair runs; with one, a 24f icon and a 4f spacer come before the
                    // title.
                    if (icon == null) {
                        composer.b0(-465170911)
                        composer.q(false)
                    } else {
                        composer.b0(-465170910)
                        q2.j_2.n(
                            icon, null, androidx.compose.foundation.layout.c_2.l(modifier, 24f), null, null, 0.0f,
                            null, composer, 432, 120
                        )
                        O0_2.b(androidx.compose.foundation.layout.c_2.p(modifier, 4f), composer)
                        composer.q(false)
                    }
                    val dialogTitle = message.title
                    val theme = j0.l0_2.a
                    Components.dialogTitle(
                        null, dialogTitle, AppType.styles(theme, composer).headline,
                        AppTheme.colors(theme, composer).onDialog, 0,
                        x1.x_2.c(AppType.styles(theme, composer).headline.a.b) - 1, composer, 0, 17
                    )
                    composer.q(true)
                    // The detail list has the same cap from DialogLimits.maxListHeight and the
                    // same scrollState wiring as tag 0, and it closes before the body text.
                    val listModifier = u7.h_2.W(
                        androidx.compose.foundation.layout.c_2.h(
                            modifier, 0.0f, DialogLimits.maxListHeight(composer), 1
                        ), scrollState
                    )
                    val listPolicy = H.r_2.a(H.b_2.c, start, composer, 0)
                    val listKeyHash = composer.T.hashCode()
                    val listLocals = composer.l()
                    val listNodeModifier = N7.g_2.A0(listModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    x_2.I(listPolicy, composer, setMeasurePolicy)
                    x_2.I(listLocals, composer, setLocals)
                    if (composer.S || composer.P() != listKeyHash) {
                        o.c_2.q(listKeyHash, composer, listKeyHash, setKeyHash)
                    }
                    x_2.I(listNodeModifier, composer, setModifier)
                    // Each line is cast to DetailLine, as in tag 0. An empty details.lines leaves
                    // the b0 and q(false) pair with nothing between them.
                    composer.b0(-1768571762)
                    val iterator = details.lines.iterator()
                    while (iterator.hasNext()) {
                        DetailRows.detailRow(null, iterator.next() as DetailLine, composer, 0)
                    }
                    composer.q(false)
                    composer.q(true)
                    val body = message.body
                    val messageStyle = AppType.styles(theme, composer).messageStyle
                    Z2_2.b(
                        body, null, AppTheme.colors(theme, composer).onDialog, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, messageStyle, composer, 0, 0, 131066
                    )
                    // The retry action is shown only for DOWNLOAD_FAILED, and every other state
                    // shows just the dismiss button. In both cases the b0 group is opened and
                    // closed by the q(false) below, so the nesting is the same either way.
                    if (state == DownloadState.DOWNLOAD_FAILED) {
                        composer.b0(-1074095506)
                        // The retry action calls onRetry directly, with the link colour, a null
                        // content lambda and a label looked up through A_2.F.
                        Components.dialogAction(
                            null, A_2.F(2131886383, composer), onRetry, false, 0L,
                            AppTheme.colors(theme, composer).link, null, composer, 0, 89
                        )
                    } else {
                        composer.b0(-1081323931)
                    }
                    // This q(false) closes whichever b0 group the state check opened.
                    composer.q(false)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(A0.w_2.N, 1.0f)
                    val buttonColor = AppTheme.colors(theme, composer).palette.surface
                    val buttonContent = AppTheme.colors(theme, composer).buttonContent
                    val buttonContentAlt = AppTheme.colors(theme, composer).buttonContent
                    val dismissChanged = composer.f(onDismiss)
                    var onDismissClick = composer.P()
                    if (dismissChanged || onDismissClick === n0.p_2.b) {
                        onDismissClick = C.p_2(3, onDismiss)
                        composer.m0(onDismissClick)
                    }
                    // buttonText from the sixth slot is passed unchanged as the button text, with
                    // no resource lookup.
                    Components.dialogButton(
                        buttonModifier, buttonColor, buttonContent, buttonContentAlt, buttonText, false,
                        onDismissClick as () -> Unit, null, composer, 6, 160
                    )
                    // This q(true) closes the outer column. The header and list were closed
                    // earlier, as in tag 0.
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }

            // Tag 2 is the storage screen. Its slots are windowInfo, snackbarEvents,
            // snackbarHostState, onBack, storage, onSelectionChange and onStorageAction, and p1 is
            // the padding. It emits the snackbar host, then a root box, a centred column, a top
            // bar, a card box and a content column. The content column holds the description, the
            // selection control and the storage actions.
            2 -> {
                val windowInfo = `first` as WindowInfo
                val snackbarEvents = `second` as SnackbarEvents
                val snackbarHostState = `third` as j2_2
                val onBack = `fourth` as () -> Unit
                val storage = `fifth` as StorageSettings
                val onSelectionChange = `sixth` as (Any?) -> Unit
                val onStorageAction = `seventh` as (Any?, Any?) -> Unit
                val paddingValues = p1 as s0_2
                val composer = p2 as n0.u_2
                var changed = p3 as Int
                // This is the same padding-bit fill as the queue screen: bits 1 and 2, when both
                // are clear, become 4 or 2 from composer.f(paddingValues).
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(paddingValues)) 4 else 2
                }
                // This is the same 0x13 test as the queue screen: changed = 18 skips the screen,
                // while 19 or 20 draws it.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val windowChanged = composer.f(windowInfo)
                    var contentModifierState = composer.P()
                    if (windowChanged || contentModifierState === n0.p_2.b) {
                        val modifier = A0.w_2.N
                        // Q5_2.W picks between two modifiers by windowInfo. One is built with
                        // x1.h_2.d and 420f; the other is c_2.d(modifier, 1.0f) with 24f as the
                        // first a_2.o value. The choice is wrapped by y7_2.H into an l0_2, stored
                        // with composer.m0, and read back on later runs until windowInfo changes.
                        contentModifierState = y7_2.H(
                            Q5_2.W(
                                windowInfo,
                                androidx.compose.foundation.layout.c_2.q(modifier, x1.h_2.d, 420f),
                                androidx.compose.foundation.layout.a_2.o(
                                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 24f, 0.0f, 2
                                )
                            )
                        )
                        composer.m0(contentModifierState)
                    }
                    val contentModifierHolder = contentModifierState as l0_2
                    val topBarChanged = composer.f(windowInfo)
                    var topBarModifierState = composer.P()
                    if (topBarChanged || topBarModifierState === n0.p_2.b) {
                        val modifier = A0.w_2.N
                        // The top bar modifier uses the same a0.j_2.y call with 560f as the column
                        // in the queue screen, so both screens pass the same arguments for this
                        // part.
                        topBarModifierState = a0.j_2.y(
                            modifier, 1.0f, windowInfo,
                            androidx.compose.foundation.layout.c_2.q(modifier, x1.h_2.d, 560f), composer
                        )
                    }
                    val topBarModifier = topBarModifierState as l0_2
                    // The snackbar host is placed before the root box, as in the queue screen.
                    Components.snackbarHost(snackbarEvents, snackbarHostState, composer, 48)
                    val modifier = A0.w_2.N
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    modifier.h(fillMaxSize)
                    val topStart = A0.d_2.c
                    val rootPolicy = H.k_2.d(topStart, false)
                    val rootKeyHash = composer.T.hashCode()
                    val rootLocals = composer.l()
                    // Unlike the queue screen, the root node uses fillMaxSize without
                    // paddingValues. The padding goes on the column node next, together with
                    // bottomInsets and topInsets.
                    val rootNodeModifier = N7.g_2.A0(fillMaxSize, composer)
                    val createNode = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(rootPolicy, composer, setMeasurePolicy)
                    val setLocals = a1.i_2.e_4
                    x_2.I(rootLocals, composer, setLocals)
                    val setKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != rootKeyHash) {
                        o.c_2.q(rootKeyHash, composer, rootKeyHash, setKeyHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(rootNodeModifier, composer, setModifier)
                    // Tag 2 is the only body in this file that applies bottomInsets. paddingValues
                    // is applied first, then bottomInsets, then topInsets.
                    val columnModifier = Modifiers.topInsets(
                        Modifiers.bottomInsets(androidx.compose.foundation.layout.a_2.l(fillMaxSize, paddingValues))
                    )
                    val centerHorizontally = A0.d_2.o
                    val top = H.b_2.c
                    val columnPolicy = H.r_2.a(top, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnNodeModifier = N7.g_2.A0(columnModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    x_2.I(columnLocals, composer, setLocals)
                    if (composer.S || composer.P() != columnKeyHash) {
                        o.c_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    x_2.I(columnNodeModifier, composer, setModifier)
                    // The top bar modifier is the cached holder's value wrapped in
                    // horizontalInsets, so it changes only when the holder is rebuilt.
                    val topBarNodeModifier = Modifiers.horizontalInsets(topBarModifier.value as A0.w_2)
                    val title = A_2.F(2131886993, composer)
                    val theme = j0.l0_2.a
                    // The top bar receives onBack directly, without the cached wrapper the queue
                    // screen builds, and its title is a fixed resource looked up with A_2.F.
                    Components.topBar(
                        topBarNodeModifier, title, true, false, AppTheme.colors(theme, composer).topBar,
                        AppTheme.colors(theme, composer).topBar, onBack, null, composer, 384, 136
                    )
                    // The card modifier starts from fillMaxSize and combines it with the e value
                    // of N7.g_2.i0(theme, composer) and the surface colour, then wraps the result
                    // in horizontalInsets. The queue screen passes the same e value to its
                    // surface.
                    val cardModifier = Modifiers.horizontalInsets(
                        androidx.compose.foundation.a_2.b(
                            a9.b_2.q(fillMaxSize, N7.g_2.i0(theme, composer).e),
                            AppTheme.colors(theme, composer).palette.surface, u0_2.a
                        )
                    )
                    val cardPolicy = H.k_2.d(topStart, false)
                    val cardKeyHash = composer.T.hashCode()
                    val cardLocals = composer.l()
                    val cardNodeModifier = N7.g_2.A0(cardModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    x_2.I(cardPolicy, composer, setMeasurePolicy)
                    x_2.I(cardLocals, composer, setLocals)
                    if (composer.S || composer.P() != cardKeyHash) {
                        o.c_2.q(cardKeyHash, composer, cardKeyHash, setKeyHash)
                    }
                    x_2.I(cardNodeModifier, composer, setModifier)
                    val contentModifier = contentModifierHolder.value as A0.w_2
                    // Adds 28f vertical padding to the window-dependent content modifier.
                    val paddedContent = androidx.compose.foundation.layout.a_2.o(contentModifier, 0.0f, 28f, 1)
                    // The content column uses A0.d_2.n, while the column around it uses
                    // centerHorizontally.
                    val contentPolicy = H.r_2.a(top, A0.d_2.n, composer, 0)
                    val contentKeyHash = composer.T.hashCode()
                    val contentLocals = composer.l()
                    val contentNodeModifier = N7.g_2.A0(paddedContent, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    x_2.I(contentPolicy, composer, setMeasurePolicy)
                    x_2.I(contentLocals, composer, setLocals)
                    if (composer.S || composer.P() != contentKeyHash) {
                        o.c_2.q(contentKeyHash, composer, contentKeyHash, setKeyHash)
                    }
                    x_2.I(contentNodeModifier, composer, setModifier)
                    // The description is a fixed resource drawn with the tertiary text colour and
                    // the caption style, with no modifier of its own.
                    val description = A_2.F(2131886994, composer)
                    val captionStyle = AppType.styles(theme, composer).captionStyle
                    Z2_2.b(
                        description, null, AppTheme.colors(theme, composer).textTertiary, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, captionStyle, composer, 0, 0, 131066
                    )
                    val sectionSpace = 20f
                    // The same 20f spacer separates the description, the selection and the storage
                    // actions.
                    O0_2.b(androidx.compose.foundation.layout.c_2.f(modifier, sectionSpace), composer)
                    // The selection comes from storage and changes are reported through
                    // onSelectionChange. The action block gets the whole storage object and the
                    // two-argument onStorageAction.
                    q2.j_2.m(storage.selection, onSelectionChange, composer, 0)
                    O0_2.b(androidx.compose.foundation.layout.c_2.f(modifier, sectionSpace), composer)
                    // q2.j_2.B gets the whole storage object, while q2.j_2.m above gets only
                    // storage.selection.
                    q2.j_2.B(storage, onStorageAction, composer, 0)
                    // The four q(true) calls close content, card, column and root, matching the
                    // four nodes this body opens.
                    composer.q(true)
                    composer.q(true)
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }

            // Tag 4 is the downloads access screen. Its slots are windowInfo, snackbarEvents,
            // snackbarHostState, onAction, accessState, itemContent and context, and p1 is the
            // padding. Four window-dependent values are cached first: the column modifier, the
            // button width, the horizontal padding and the item size. A root box then holds a
            // column with the optional primary button and a surface built from DownloadsContent.
            4 -> {
                val windowInfo = `first` as WindowInfo
                val snackbarEvents = `second` as SnackbarEvents
                val snackbarHostState = `third` as j2_2
                val accessState = `fifth` as AccessState
                val onAction = `fourth` as () -> Unit
                // itemContent is cast with star projections and is never invoked here. It is only
                // handed to DownloadsContent.
                val itemContent = `sixth` as Function3<*, *, *, *>
                val context = `seventh` as Context
                val paddingValues = p1 as s0_2
                val composer = p2 as n0.u_2
                var changed = p3 as Int
                // This is the same padding-bit fill as tags 2 and 5.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(paddingValues)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val columnChanged = composer.f(windowInfo)
                    var columnModifierState = composer.P()
                    if (columnChanged || columnModifierState === n0.p_2.b) {
                        val modifier = A0.w_2.N
                        columnModifierState = a0.j_2.y(
                            modifier, 1.0f, windowInfo,
                            androidx.compose.foundation.layout.c_2.q(modifier, x1.h_2.d, 560f), composer
                        )
                    }
                    val columnModifierHolder = columnModifierState as l0_2
                    val buttonChanged = composer.f(windowInfo)
                    var buttonWidthState = composer.P()
                    if (buttonChanged || buttonWidthState === n0.p_2.b) {
                        val modifier = A0.w_2.N
                        // The column modifier and the button width both come from a0.j_2.y with
                        // 1.0f and windowInfo. They differ in the last modifier: c_2.q with 560f
                        // for the column, against c_2.p with 420f for the button.
                        buttonWidthState = a0.j_2.y(
                            modifier, 1.0f, windowInfo, androidx.compose.foundation.layout.c_2.p(modifier, 420f),
                            composer
                        )
                    }
                    val buttonWidth = buttonWidthState as l0_2
                    val paddingChanged = composer.f(windowInfo)
                    var horizontalPaddingState = composer.P()
                    if (paddingChanged || horizontalPaddingState === n0.p_2.b) {
                        // Horizontal padding is 0f or 24f depending on windowInfo. It is computed
                        // again only when windowInfo changes.
                        horizontalPaddingState = y7_2.H(Q5_2.W(windowInfo, x1.h_2(0f), x1.h_2(24f)))
                        composer.m0(horizontalPaddingState)
                    }
                    val horizontalPadding = horizontalPaddingState as l0_2
                    val itemSizeChanged = composer.f(windowInfo)
                    var itemSizeState = composer.P()
                    if (itemSizeChanged || itemSizeState === n0.p_2.b) {
                        // Item size is 86f or 77f depending on windowInfo, with the same recompute
                        // rule as the padding above.
                        itemSizeState = y7_2.H(Q5_2.W(windowInfo, x1.h_2(86f), x1.h_2(77f)))
                        composer.m0(itemSizeState)
                    }
                    // The two pairs follow the same Q5_2.W choice. For example, when the first
                    // candidate is picked, the padding is 0f and the item size 86f; with the
                    // second, they are 24f and 77f.
                    val itemSize = itemSizeState as l0_2
                    Components.snackbarHost(snackbarEvents, snackbarHostState, composer, 48)
                    val modifier = A0.w_2.N
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    modifier.h(fillMaxSize)
                    // paddingValues is applied first, then topInsets, then horizontalInsets, so
                    // this root gets both insets while the queue screen's root gets only
                    // topInsets.
                    val rootModifier = Modifiers.horizontalInsets(
                        Modifiers.topInsets(androidx.compose.foundation.layout.a_2.l(fillMaxSize, paddingValues))
                    )
                    val rootPolicy = H.k_2.d(A0.d_2.c, false)
                    val rootKeyHash = composer.T.hashCode()
                    val rootLocals = composer.l()
                    val rootNodeModifier = N7.g_2.A0(rootModifier, composer)
                    val createNode = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(rootPolicy, composer, setMeasurePolicy)
                    val setLocals = a1.i_2.e_4
                    x_2.I(rootLocals, composer, setLocals)
                    val setKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != rootKeyHash) {
                        o.c_2.q(rootKeyHash, composer, rootKeyHash, setKeyHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(rootNodeModifier, composer, setModifier)
                    // The column width comes from the window-dependent holder, which is computed
                    // again only when windowInfo changes.
                    val columnModifier = columnModifierHolder.value as A0.w_2
                    val columnPolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnNodeModifier = N7.g_2.A0(columnModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    x_2.I(columnLocals, composer, setLocals)
                    if (composer.S || composer.P() != columnKeyHash) {
                        o.c_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    x_2.I(columnNodeModifier, composer, setModifier)
                    // The primary button is shown for every access state except AccessState.Ready,
                    // and it is 48f tall. Its horizontal padding comes from the value chosen per
                    // window.
                    if (accessState !is AccessState.Ready) {
                        composer.b0(-1517234441)
                        // The button modifier is built inside out: c_2.f with 48f, then .h with
                        // the cached button width, then a_2.o with the cached horizontal padding's
                        // a value, then c_2.d with 1.0f. onAction is passed as the last argument,
                        // with no cached wrapper.
                        Components.primaryButton(
                            0, 0,
                            androidx.compose.foundation.layout.c_2.d(
                                androidx.compose.foundation.layout.a_2.o(
                                    androidx.compose.foundation.layout.c_2.f(modifier, 48f)
                                        .h(buttonWidth.value as A0.w_2),
                                    (horizontalPadding.value as x1.h_2).a, 0.0f, 2
                                ), 1.0f
                            ),
                            A_2.F(2131886654, composer), composer, onAction
                        )
                    } else {
                        composer.b0(-1523256408)
                    }
                    // This q(false) closes whichever b0 group the access check opened.
                    composer.q(false)
                    // The surface modifier is the base modifier with 10f as the second a_2.q value
                    // and 0.0f for the others.
                    val surfaceModifier = androidx.compose.foundation.layout.a_2.q(modifier, 0.0f, 10f, 0.0f, 0.0f, 13)
                    val theme = j0.l0_2.a
                    // horizontalPadding and itemSize are passed to DownloadsContent as their l0_2
                    // holders, not their values, while accessState, itemContent and context go in
                    // as read from the slots.
                    val surfaceColor = AppTheme.colors(theme, composer).palette.surface
                    // The surface content is keyed by this constant and receives padding, access
                    // state, item size, item content and context. Tag 4 passes itemContent through
                    // unchanged.
                    w2_2.a(
                        surfaceModifier, N7.g_2.i0(theme, composer).e, surfaceColor, 0L, 0.0f, 0.0f, null,
                        v0.j_2.e(
                            -1811793547,
                            DownloadsContent(horizontalPadding, accessState, itemSize, itemContent, context, 6),
                            composer
                        ), composer, 12582918, 120
                    )
                    // The two q(true) calls close the column and the root, the only nodes this
                    // body opens.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }

            // Tag 5 hands p1, p2 and p3 to downloadQueueContent unchanged, including the
            // padding-bit check, and returns its Unit.
            5 -> downloadQueueContent(p1, p2, p3)

            else -> {
                // Every tag not matched above, 3 included, draws the library. Its slots are state,
                // contentPadding, configuration, windowInfo, key, onItemClick and a ready-made
                // l0_2 modifier holder, and p1 is not read. This body caches no window value
                // itself. Its three branches (loading, empty, items) each open a b0 group with
                // their own constant and close it with q(false).
                val state = `first` as LibraryState
                val contentPadding = `second` as s0_2
                val configuration = `third` as Configuration
                val windowInfo = `fourth` as WindowInfo
                val key = `fifth` as String
                val onItemClick = `sixth` as (Any?) -> Unit
                val listModifierHolder = `seventh` as l0_2
                val composer = p2 as n0.u_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Loading is checked before emptiness, so an empty item list while loading
                    // still shows the progress indicator and not the empty view.
                    if (state.isLoading) {
                        composer.b0(-1411043064)
                        val modifier = A0.w_2.N
                        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                        modifier.h(fillMaxSize)
                        // The loading box uses A0.d_2.f as its policy argument, while the item box
                        // below uses A0.d_2.c. The indicator inside gets the accent colour and no
                        // modifier.
                        val boxPolicy = H.k_2.d(A0.d_2.f, false)
                        val boxKeyHash = composer.T.hashCode()
                        val boxLocals = composer.l()
                        val boxNodeModifier = N7.g_2.A0(fillMaxSize, composer)
                        val createNode = a1.i_2.b_4
                        composer.f0()
                        if (composer.S) {
                            composer.k(createNode)
                        } else {
                            composer.p0()
                        }
                        x_2.I(boxPolicy, composer, a1.i_2.f)
                        x_2.I(boxLocals, composer, a1.i_2.e_4)
                        val setKeyHash = a1.i_2.g
                        if (composer.S || composer.P() != boxKeyHash) {
                            o.c_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        x_2.I(boxNodeModifier, composer, a1.i_2.d_4)
                        A1_2.a(
                            null, AppTheme.colors(j0.l0_2.a, composer).palette.accent, 0.0f, 0L, 0, 0.0f, composer,
                            0, 61
                        )
                        // The q(true) closes the loading box, and the q(false) closes the loading
                        // branch's b0 group.
                        composer.q(true)
                        composer.q(false)
                    } else if (state.items.isEmpty()) {
                        composer.b0(-1410668491)
                        val modifier = A0.w_2.N
                        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                        modifier.h(fillMaxSize)
                        // The empty branch emits no node of its own, so only the b0 and q(false)
                        // pair surrounds EmptyLibrary.show. The loading and item branches each
                        // also need a q(true) for their box.
                        EmptyLibrary.show(u7.h_2.W(fillMaxSize, u7.h_2.P(composer)), composer, 0)
                        composer.q(false)
                    } else {
                        composer.b0(-1410238490)
                        val modifier = A0.w_2.N
                        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                        modifier.h(fillMaxSize)
                        val insetModifier = androidx.compose.foundation.layout.a_2.l(
                            Modifiers.horizontalInsets(fillMaxSize), contentPadding
                        )
                        // The item box modifier is horizontalInsets, then contentPadding from the
                        // second slot, then 16f as the first a_2.o value. The list or grid inside
                        // adds its own 12f and 46f values.
                        val boxModifier = androidx.compose.foundation.layout.a_2.o(insetModifier, 16f, 0.0f, 2)
                        val boxPolicy = H.k_2.d(A0.d_2.c, false)
                        val boxKeyHash = composer.T.hashCode()
                        val boxLocals = composer.l()
                        val boxNodeModifier = N7.g_2.A0(boxModifier, composer)
                        val createNode = a1.i_2.b_4
                        composer.f0()
                        if (composer.S) {
                            composer.k(createNode)
                        } else {
                            composer.p0()
                        }
                        x_2.I(boxPolicy, composer, a1.i_2.f)
                        x_2.I(boxLocals, composer, a1.i_2.e_4)
                        val setKeyHash = a1.i_2.g
                        if (composer.S || composer.P() != boxKeyHash) {
                            o.c_2.q(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        x_2.I(boxNodeModifier, composer, a1.i_2.d_4)
                        // Portrait on a compact window shows a single list; otherwise a two-column grid.
                        if (configuration.orientation != 2 && !windowInfo.isExpanded()) {
                            // This branch runs for every orientation other than 2, which is
                            // Configuration.ORIENTATION_LANDSCAPE. That includes 0, the undefined
                            // value, as long as the window is not expanded.
                            composer.b0(423966578)
                            // For example, orientation 1 on a window where isExpanded() is false
                            // shows the list. Orientation 2 shows the grid whatever the window,
                            // and an expanded window shows the grid in any orientation.
                            val listModifier = listModifierHolder.value as A0.w_2
                            // The list and the grid both use a_2.c(12f, 46f, 5) for their padding
                            // argument, and both use 20f between items.
                            val listPadding = androidx.compose.foundation.layout.a_2.c(12f, 46f, 5)
                            val itemSpacing = H.b_2.g(20f)
                            // The item builder is rebuilt when state, key or onItemClick changes.
                            // The list passes 1 as the last LibraryItems argument and the grid
                            // passes 0.
                            val contentChanged = composer.h(state) or composer.f(key) or composer.f(onItemClick)
                            var listContent = composer.P()
                            if (contentChanged || listContent === n0.p_2.b) {
                                listContent = LibraryItems(state, key, onItemClick, 1)
                                composer.m0(listContent)
                            }
                            // N7.g_2.v gets the holder's modifier, listPadding, itemSpacing and
                            // the cached listContent cast to (Any?) -> Unit. The cast requires the
                            // slot to hold what LibraryItems returned.
                            N7.g_2.v(
                                listModifier, null, listPadding, itemSpacing, null, null, false, null,
                                listContent as (Any?) -> Unit, composer, 24576, 490
                            )
                            composer.q(false)
                        } else {
                            composer.b0(420773609)
                            // The grid modifier is the holder's value with c_2.c and 1.0f, while
                            // the list uses the holder's value directly.
                            val gridModifier = androidx.compose.foundation.layout.c_2.c(
                                listModifierHolder.value as A0.w_2, 1.0f
                            )
                            val gridState = K.I_2.a(composer)
                            // The grid always has exactly two columns. Both spacings use the same
                            // 20f so rows and columns line up evenly.
                            val columns = K.b_2(2)
                            val gridSpace = 20f
                            val horizontalSpacing = H.b_2.g(gridSpace)
                            val verticalSpacing = H.b_2.g(gridSpace)
                            val gridPadding = androidx.compose.foundation.layout.a_2.c(12f, 46f, 5)
                            // The three checks, here and in the list branch, are joined with or,
                            // which in Kotlin evaluates every operand. composer.h(state),
                            // composer.f(key) and composer.f(onItemClick) all run on each pass,
                            // even when an earlier one is true.
                            val contentChanged = composer.h(state) or composer.f(key) or composer.f(onItemClick)
                            var gridContent = composer.P()
                            if (contentChanged || gridContent === n0.p_2.b) {
                                gridContent = LibraryItems(state, key, onItemClick, 0)
                                composer.m0(gridContent)
                            }
                            // N7.g_2.y takes the two-column spec, gridState, both spacings,
                            // gridPadding and the cached gridContent. Vertical and horizontal
                            // spacing are separate arguments even though both hold 20f.
                            N7.g_2.y(
                                1769472, gridModifier, null, null, verticalSpacing, horizontalSpacing, gridPadding,
                                columns, gridState, composer, gridContent as (Any?) -> Unit, false
                            )
                            composer.q(false)
                        }
                        // The q(true) closes the box that holds the list or grid, and the q(false)
                        // closes this branch's b0 group.
                        composer.q(true)
                        composer.q(false)
                    }
                } else {
                    // Failing the check runs only composer.V(), so none of the three library
                    // branches is built on that pass.
                    composer.V()
                }
                // Every branch of the when yields Unit, so invoke returns Unit either here or from
                // downloadQueueContent.
                Unit
            }
        }
    }
}
