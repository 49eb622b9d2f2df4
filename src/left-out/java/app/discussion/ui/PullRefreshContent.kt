package app.discussion.ui

import android.content.Context

import com.google.android.gms.internal.cast.Q5_2

import components.Buttons

import H.O0_2
import H.s0_2
import H.x0_2

import H0.u0_2

import app.dialog.A1_2
import app.dialog.Q0_2
import app.dialog.Z2_2
import app.dialog.h0_2

import n0.l0_2

import theme.AppTypography
import theme.Colors

/**
 * Draws the threads screen body. For a ThreadsState it shows a header row with two icon actions,
 * then either the thread list or an empty-state column with a retry button. For Loading it shows
 * only a full-size box holding A1_2.a. Any other state throws.
 */
class PullRefreshContent(
    val state: DiscussionThreadsState,
    val listState: J.w_2,
    val message: String,
    val onRetry: ob.a_2<*>,
    val onItemAction: ob.c_2<*, *>,
    val isRefreshing: Boolean,
    val onRefresh: ob.a_2<*>,
    val padding: l0_2<*>,
    val firstState: l0_2<*>,
    val secondState: l0_2<*>,
    val context: Context,
    val thirdState: l0_2<*>,
    val titleState: l0_2<*>,
    val subtitleState: l0_2<*>,
    val itemsState: l0_2<*>,
    val scrollState: l0_2<*>,
) : ob.f_2<H.o_2, n0.u_2, Int, cb.E_2> {
    override fun invoke(
        scope: H.o_2,
        composer: n0.u_2,
        changed: Int,
    ): cb.E_2 {
        // The body runs only when composer.S accepts the low bits of changed; otherwise the final
        // else calls composer.V() and nothing is emitted. For example, changed = 0x10 gives (0x10
        // and 0x11) == 16, so the second argument is false.
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val current = state
            // Only ThreadsState and Loading are handled; every other state reaches the throw in
            // the else branch below.
            if (current is ThreadsState) {
                composer.b0(-1753957510)
                val base = A0.w_2.N
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val boxPolicy = H.k_2.d(A0.d_2.i, false)
                // The key and locals are read before the node is started, so they describe this
                // position rather than the child about to be built.
                val boxKey = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxModifier = N7.g_2.A0(fillMaxSize, composer)
                val createNode = a1.i_2.b_4
                composer.f0()
                // When composer.S is true a new node is made with createNode; otherwise the
                // existing node is reused. The policy, locals, key and modifier setters must
                // follow this in that order.
                if (composer.S) {
                    composer.k(createNode)
                } else {
                    composer.p0()
                }
                val setPolicy = a1.i_2.f
                com.google.android.gms.internal.cast.x_2.I(boxPolicy, composer, setPolicy)
                val setLocals = a1.i_2.e_4
                com.google.android.gms.internal.cast.x_2.I(boxLocals, composer, setLocals)
                val setKey = a1.i_2.g
                // The key is written only for a new node or when the stored value differs from
                // boxKey, so an unchanged key costs no write.
                if (composer.S || composer.P() != boxKey) {
                    o.c_2.q(boxKey, composer, boxKey, setKey)
                }
                val setModifier = a1.i_2.d_4
                com.google.android.gms.internal.cast.x_2.I(boxModifier, composer, setModifier)
                // The column sits inside the box and repeats the same create-or-reuse and setter
                // sequence with its own key.
                val columnPolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
                val columnKey = composer.T.hashCode()
                val columnLocals = composer.l()
                val columnModifier = N7.g_2.A0(fillMaxSize, composer)
                composer.f0()
                if (composer.S) {
                    composer.k(createNode)
                } else {
                    composer.p0()
                }
                com.google.android.gms.internal.cast.x_2.I(columnPolicy, composer, setPolicy)
                com.google.android.gms.internal.cast.x_2.I(columnLocals, composer, setLocals)
                if (composer.S || composer.P() != columnKey) {
                    o.c_2.q(columnKey, composer, columnKey, setKey)
                }
                com.google.android.gms.internal.cast.x_2.I(columnModifier, composer, setModifier)
                val columnScope = H.v_2.a
                val fillMaxWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                val materialTheme = j0.l0_2.a
                // The header spans the full width on the scheme.n background. Its padding comes
                // from padding.value, which must be an x1.h_2 or the cast throws.
                val headerModifier =
                    androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.b(
                            fillMaxWidth,
                            Colors.appColors(materialTheme, composer).scheme.n,
                            u0_2.a,
                        ),
                        (padding.value as x1.h_2).a,
                        16,
                    )
                val centerVertically = A0.d_2.l
                // The row centres its children vertically and holds the two header actions side by
                // side.
                val rowPolicy = x0_2.a(H.b_2.e, centerVertically, composer, 54)
                val rowKey = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowModifier = N7.g_2.A0(headerModifier, composer)
                composer.f0()
                if (composer.S) {
                    composer.k(createNode)
                } else {
                    composer.p0()
                }
                com.google.android.gms.internal.cast.x_2.I(rowPolicy, composer, setPolicy)
                com.google.android.gms.internal.cast.x_2.I(rowLocals, composer, setLocals)
                if (composer.S || composer.P() != rowKey) {
                    o.c_2.q(rowKey, composer, rowKey, setKey)
                }
                com.google.android.gms.internal.cast.x_2.I(rowModifier, composer, setModifier)
                // titleState.value must be a cb.r_2 whose a is a String; any other shape throws
                // ClassCastException here. The same holds for subtitleState below.
                val titleLabel = (titleState.value as cb.r_2<*, *>).a as String
                val titleIcon = com.google.android.gms.internal.cast.x_2.B(2131231057, 0, composer)
                val titleStyle = AppTypography.appTypography(materialTheme, composer).label
                val titleColor = Colors.appColors(materialTheme, composer).content
                val first = firstState
                val second = secondState
                val ctx = context
                val third = thirdState
                // If any of the four captured inputs changes, the stored handler is replaced, so
                // the click never uses a stale context or state.
                val firstChanged =
                    composer.f(first) or composer.f(second) or composer.h(ctx) or composer.f(third)
                // Remembered click handler for the first header action
                var firstClick = composer.P()
                // A new handler is also built when the stored slot still holds n0.p_2.b.
                if (firstChanged || firstClick == n0.p_2.b) {
                    firstClick = HeaderActionClick(ctx, first, second, third, 0)
                    composer.m0(firstClick)
                }
                Buttons.iconAction(null, titleLabel, titleIcon, titleColor, titleStyle, firstClick as ob.a_2<*>, composer, 0, 1)
                val subtitleLabel = (subtitleState.value as cb.r_2<*, *>).a as String
                val subtitleIcon = com.google.android.gms.internal.cast.x_2.B(2131231063, 0, composer)
                val subtitleStyle = AppTypography.appTypography(materialTheme, composer).label
                val subtitleColor = Colors.appColors(materialTheme, composer).content
                // These are the same four inputs as the first action. The two handlers differ only
                // in the last HeaderActionClick argument, 0 versus 1.
                val secondChanged =
                    composer.f(first) or composer.f(second) or composer.h(ctx) or composer.f(third)
                // Remembered click handler for the second header action
                var secondClick = composer.P()
                if (secondChanged || secondClick == n0.p_2.b) {
                    secondClick = HeaderActionClick(ctx, first, second, third, 1)
                    composer.m0(secondClick)
                }
                Buttons.iconAction(null, subtitleLabel, subtitleIcon, subtitleColor, subtitleStyle, secondClick as ob.a_2<*>, composer, 0, 1)
                // This closes the header row; the next call and the content below are placed in
                // the column under it.
                composer.q(true)
                Q5_2.n(null, 0.0f, 0L, composer, 0, 7)
                // An empty item list selects the empty-state branch; one or more items selects the
                // lazy list.
                val empty = current.items.isEmpty()
                val msg = message
                val retry = onRetry
                if (!empty) {
                    composer.b0(-993307618)
                    val contentPadding = itemsState.value as s0_2
                    val itemAction = onItemAction
                    val loadingMore = isRefreshing
                    val list = listState
                    val loadMore = onRefresh
                    // LazyListContent is rebuilt when any of these seven values changes.
                    // scrollState is not checked, so a change to it alone keeps the stored
                    // content.
                    val listChanged =
                        composer.f(msg) or composer.f(retry) or composer.f(current) or
                            composer.f(itemAction) or composer.g(loadingMore) or
                            composer.f(list) or composer.f(loadMore)
                    var content = composer.P()
                    if (listChanged || content == n0.p_2.b) {
                        content = LazyListContent(current, list, scrollState, loadMore, msg, retry, itemAction, loadingMore)
                        composer.m0(content)
                    }
                    // The list fills the box and scrolls with listState; itemsState.value must be
                    // an s0_2 to serve as its content padding.
                    N7.g_2.v(fillMaxSize, list, contentPadding, null, null, null, false, null, content as ob.c_2<*, *>, composer, 6, 504)
                    composer.q(false)
                } else {
                    // The empty state stacks the message, a 20 gap, a 100-size icon, a title 36
                    // below, a body 12 below, a 40 gap and a 184-wide retry button, all centred
                    // horizontally.
                    composer.b0(-987908131)
                    val insets = u7.h_2.P(composer)
                    val centerHorizontally = A0.d_2.o
                    // The column applies the window insets, then 24 of padding, so the content
                    // stays clear of system bars.
                    val emptyModifier =
                        androidx.compose.foundation.layout.a_2.m(
                            u7.h_2.W(columnScope.b(base, centerHorizontally), insets),
                            24,
                        )
                    val emptyPolicy = H.r_2.a(H.b_2.d, centerHorizontally, composer, 54)
                    val emptyKey = composer.T.hashCode()
                    val emptyLocals = composer.l()
                    val emptyMaterialized = N7.g_2.A0(emptyModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.p0()
                    }
                    com.google.android.gms.internal.cast.x_2.I(emptyPolicy, composer, setPolicy)
                    com.google.android.gms.internal.cast.x_2.I(emptyLocals, composer, setLocals)
                    if (composer.S || composer.P() != emptyKey) {
                        o.c_2.q(emptyKey, composer, emptyKey, setKey)
                    }
                    com.google.android.gms.internal.cast.x_2.I(emptyMaterialized, composer, setModifier)
                    Z2_2.b(
                        msg,
                        androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                        Colors.appColors(materialTheme, composer).content,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        AppTypography.appTypography(materialTheme, composer).title,
                        composer,
                        48,
                        0,
                        131064,
                    )
                    O0_2.b(androidx.compose.foundation.layout.c_2.f(base, 20), composer)
                    val iconModifier = androidx.compose.foundation.layout.c_2.l(base, 100)
                    h0_2.a(
                        com.google.android.gms.internal.cast.x_2.B(2131231056, 0, composer),
                        null,
                        iconModifier,
                        Colors.appColors(materialTheme, composer).content,
                        composer,
                        432,
                        0,
                    )
                    val emptyTitleModifier = a0.j_2.g(base, 36, composer, base, 1.0f)
                    val emptyTitle = com.google.android.gms.internal.cast.A_2.F(2131886649, composer)
                    val emptyTitleStyle = AppTypography.appTypography(materialTheme, composer).title
                    val emptyTitleColor = Colors.appColors(materialTheme, composer).content
                    val center = w1.y_2.e
                    Z2_2.b(
                        emptyTitle,
                        emptyTitleModifier,
                        emptyTitleColor,
                        0L,
                        null,
                        0L,
                        w1.y_2(center),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        emptyTitleStyle,
                        composer,
                        48,
                        0,
                        130040,
                    )
                    val emptyBodyModifier = a0.j_2.g(base, 12, composer, base, 1.0f)
                    val emptyBody = com.google.android.gms.internal.cast.A_2.F(2131886636, composer)
                    val emptyBodyStyle = AppTypography.appTypography(materialTheme, composer).body
                    Z2_2.b(
                        emptyBody,
                        emptyBodyModifier,
                        Colors.appColors(materialTheme, composer).content,
                        0L,
                        null,
                        0L,
                        w1.y_2(center),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        emptyBodyStyle,
                        composer,
                        48,
                        0,
                        130040,
                    )
                    O0_2.b(androidx.compose.foundation.layout.c_2.f(base, 40), composer)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.q(base, 184, x1.h_2.d)
                    val buttonLabel = com.google.android.gms.internal.cast.A_2.F(2131886639, composer)
                    val buttonColor = Colors.appColors(materialTheme, composer).scheme.a
                    val buttonContentColor = Colors.appColors(materialTheme, composer).scheme.a
                    // The retry click is rebuilt only when retry changes, so recompositions with
                    // the same callback reuse one handler.
                    val retryChanged = composer.f(retry)
                    var retryClick = composer.P()
                    if (retryChanged || retryClick == n0.p_2.b) {
                        retryClick = Q0_2(10, retry)
                        composer.m0(retryClick)
                    }
                    val onClick = retryClick as ob.a_2<*>
                    Buttons.primaryButton(
                        buttonModifier,
                        0L,
                        buttonColor,
                        buttonContentColor,
                        buttonLabel,
                        false,
                        onClick,
                        DiscussionComposables.retryButtonContent,
                        composer,
                        12582918,
                        34,
                    )
                    // The first call closes the empty-state column; the second pairs with
                    // b0(-987908131).
                    composer.q(true)
                    composer.q(false)
                }
                a0.j_2.B(composer, true, true, false)
            } else {
                // Reaching here means the state is not ThreadsState; anything other than Loading
                // throws.
                if (current !is DiscussionThreadsState.Loading) {
                    throw a0.j_2.j(composer, -1580602064, false)
                }
                composer.b0(-1738062322)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val boxPolicy = H.k_2.d(A0.d_2.f, false)
                val boxKey = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxModifier = N7.g_2.A0(fillMaxSize, composer)
                val createNode = a1.i_2.b_4
                composer.f0()
                if (composer.S) {
                    composer.k(createNode)
                } else {
                    composer.p0()
                }
                com.google.android.gms.internal.cast.x_2.I(boxPolicy, composer, a1.i_2.f)
                com.google.android.gms.internal.cast.x_2.I(boxLocals, composer, a1.i_2.e_4)
                val setKey = a1.i_2.g
                if (composer.S || composer.P() != boxKey) {
                    o.c_2.q(boxKey, composer, boxKey, setKey)
                }
                com.google.android.gms.internal.cast.x_2.I(boxModifier, composer, a1.i_2.d_4)
                // This is the only content for Loading, placed in a full-size box aligned by
                // A0.d_2.f.
                A1_2.a(null, Colors.appColors(j0.l0_2.a, composer).scheme.a, 0.0f, 0L, 0, 0.0f, composer, 0, 61)
                composer.q(true)
                composer.q(false)
            }
        } else {
            composer.V()
        }
        // This always returns cb.E_2.a, whichever branch ran.
        return cb.E_2.a
    }
}
