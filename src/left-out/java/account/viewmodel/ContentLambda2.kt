/*
 * Renders three more screens from one Function3 whose mode field, set by the constructors, picks
 * the branch in invoke. Every branch casts the captured first to fifth fields and the p1, p2 and
 * p3 arguments to the types it needs. It then tests p3 with bit masks and either builds its layout
 * or calls composer.V() instead. Mode 1 builds a column with a MessageHandler, a LinkButton and a
 * surface hosting ContentLambda; mode 2 builds a width-limited box around a surface hosting
 * SurfaceContent; mode 3 picks progress, results or error content by the ScreenState type and may
 * add a BottomBanner. Lambdas built from callback or captured state are kept in
 * composer.P()/composer.m0 slots and rebuilt only when a composer.f check on their inputs returns
 * true or the slot holds n0.p_2.b.
 */
package account.viewmodel

import H.s0_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import callbacks.CallbackLambda
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import common.BottomBanner
import common.LinkButton
import common.MessageHandler
import common.SurfaceContent
import common.insetPadding
import common.limitWidth
import common.scrollInsets
import content.ContentLambda
import db.E_2
import dialogs.ConfirmLambda
import form.FormState
import handlers.HandlerLambda
import app.dialog.A1_2
import app.dialog.j2_2
import app.dialog.w2_2
import model.ScreenModel
import n0.F1_2
import n0.P_2
import n0.l0_2
import n0.u_2
import screen.ErrorState
import screen.Loaded
import screen.ResultsContent
import screen.RetryButton
import screen.ScreenState
import state.StateLambda
import theme.appColors
import window.UiMessage
import window.WindowInfo

// ContentLambda2's constructors of modes 2 and 3 and its modes 1, 2 and 3 (other screens):

    constructor(
        first: WindowInfo,
        second: FormState,
        flag: Boolean,
        third: Function0<*>,
        fourth: Function0<*>,
        callback: Function1<*, *>,
        fifth: Function0<*>
    ) : this(first, second, third, callback, flag, fourth, fifth, 2)

    /**
     * Mode 3 constructor. Its parameters are declared with fourth before third but are passed by
     * position. So the fifth argument a caller gives becomes the field fourth, and the sixth
     * becomes third. Mode 3 reads fourth as openAppSettings, which decides the banner, and third
     * as isRefreshing, which gives the results modifier. Swapping these two at a call site changes
     * which value drives the banner.
     */
    constructor(
        first: ScreenState,
        second: String,
        callback: Function1<*, *>,
        flag: Boolean,
        fourth: l0_2,
        third: l0_2,
        fifth: l0_2
    ) : this(first, second, third, callback, flag, fourth, fifth, 3)

            /**
             * Mode 1: first is a WindowInfo, second a UiMessage, third a j2_2 and fifth a
             * ScreenModel. p1 is the s0_2 applied to the outer column, p2 the composer and p3 an
             * Int of change bits.
             */
            1 -> {
                val screenProvider = first as WindowInfo
                val remindersActive = second as UiMessage
                val onLine = third as j2_2
                val onHistoryClick = fourth as l0.t_2
                val onSignOut = fifth as ScreenModel
                val paddingValues = p1 as s0_2
                val composer = p2 as u_2
                val contentPadding = p3 as Int
                var title0 = contentPadding
                // When neither the 2 nor the 4 bit of p3 is set, one of them is added for
                // paddingValues: 4 if composer.f(paddingValues) returns true, else 2. For example
                // p3 = 0 becomes 4 or 2, while p3 = 6 is kept as it is.
                if ((contentPadding and 6) == 0) {
                    val bottomBar = if (composer.f(paddingValues)) 4 else 2
                    title0 = contentPadding or bottomBar
                }
                // The body runs only when composer.S returns true; otherwise composer.V() runs.
                // Its second argument is false only when the bits under 0x13 equal 18. For example
                // title0 = 18 gives 18 and 19 = 18, so it is false, while title0 = 4 gives 4, so
                // it is true.
                if (composer.S(title0 and 1, (title0 and 0x13) != 18)) {
                    val headerChanged = composer.f(screenProvider)
                    var headerState = composer.P()
                    // headerState is rebuilt from screenProvider with the values 420f and 24f when
                    // screenProvider's composer.f check returns true or the slot holds n0.p_2.b.
                    // It is then written back with composer.m0 so that later passes reuse it.
                    if (headerChanged || headerState == n0.p_2.b) {
                        val companion = A0.w_2.N
                        headerState = y7_2.H(
                            Q5_2.W(
                                screenProvider,
                                c_2.q(companion, x1.h_2.d, 420f),
                                a_2.o(c_2.d(companion, 1.0f), 24f, 0.0f, 2)
                            )
                        )
                        composer.m0(headerState)
                    }
                    val headerModifier = headerState as l0_2
                    val contentChanged = composer.f(screenProvider)
                    var contentState = composer.P()
                    // contentState is tested against screenProvider in the same way and is built
                    // by a0.j_2.y with 1.0f and a 560f value, the same call mode 2 uses for its
                    // surface modifier.
                    if (contentChanged || contentState == n0.p_2.b) {
                        val companion = A0.w_2.N
                        contentState = a0.j_2.y(companion, 1.0f, screenProvider, c_2.q(companion, x1.h_2.d, 560f), composer)
                    }
                    val contentModifier: F1_2 = contentState as l0_2
                    // MessageHandler gets the UiMessage and the j2_2 handler before the column
                    // node is started below, so it is not a child of that column.
                    MessageHandler(remindersActive, onLine, composer, 48)
                    val companion = A0.w_2.N
                    val onGame10 = a_2.l(companion, paddingValues)
                    // The modifier chain starts from paddingValues applied through a_2.l, then
                    // goes through insetPadding, then scrollInsets.
                    val columnModifier = scrollInsets(insetPadding(onGame10))
                    val horizontal = A0.d_2.o
                    val columnPolicy = H.r_2.a(H.b_2.c, horizontal, composer, 48)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(columnModifier, composer)
                    val constructor = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    val setLocals = a1.i_2.e_4
                    x_2.I(localMap, composer, setLocals)
                    val setHash = a1.i_2.g
                    // The key hash is passed to o.c_2.q only when composer.S is set or
                    // composer.P() differs from it, so an unchanged hash skips the call.
                    if (composer.S || composer.P() != compositeKeyHash) {
                        o.c_2.q(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(materialized, composer, setModifier)
                    // A second node with the H.k_2.d(A0.d_2.g, false) policy is nested inside the
                    // column. It is set up with the same four x_2.I/o.c_2.q steps and reuses the
                    // same constructor and setters, and its only content is the LinkButton.
                    val boxPolicy = H.k_2.d(A0.d_2.g, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxMaterialized = N7.g_2.A0(companion, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    x_2.I(boxPolicy, composer, setMeasurePolicy)
                    x_2.I(boxLocals, composer, setLocals)
                    if (composer.S || composer.P() != boxKeyHash) {
                        o.c_2.q(boxKeyHash, composer, boxKeyHash, setHash)
                    }
                    x_2.I(boxMaterialized, composer, setModifier)
                    // linkModifier reads contentModifier.value on this pass and passes it through
                    // limitWidth. The label comes from a string resource id.
                    val linkModifier = limitWidth(contentModifier.value as A0.w_2)
                    val text = A_2.F(2131886408, composer)
                    val theme = j0.l0_2.a
                    // The same theme accent colour is passed as both colour arguments of
                    // LinkButton.
                    val linkColor = appColors(theme, composer).accent
                    val pressedColor = appColors(theme, composer).accent
                    val action = callback
                    val actionChanged = composer.f(action)
                    var onClick = composer.P()
                    // ActionLambda(5, action) is cached and rebuilt only when composer.f(action)
                    // returns true or the slot holds n0.p_2.b. So LinkButton keeps one lambda
                    // instance across passes while callback is unchanged.
                    if (actionChanged || onClick == n0.p_2.b) {
                        onClick = ActionLambda(5, action)
                        composer.m0(onClick)
                    }
                    LinkButton(linkModifier, text, true, false, linkColor, pressedColor, onClick as Function0<*>, null, composer, 384, 136)
                    composer.q(true)
                    val surfaceColor = appColors(theme, composer).scheme.surface
                    // The surface takes the theme's surface colour and N7.g_2.i0(theme,
                    // composer).e. Its content is ContentLambda in mode 3, capturing flag,
                    // callback, onHistoryClick, onSignOut and headerModifier, wrapped by v0.j_2.e
                    // with the constant -1193401078.
                    w2_2.a(
                        null, N7.g_2.i0(theme, composer).e, surfaceColor, 0L, 0.0f, 0.0f, null,
                        v0.j_2.e(-1193401078, ContentLambda(flag, action, onHistoryClick, onSignOut, headerModifier, 3), composer),
                        composer, 12582912, 121
                    )
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            /**
             * Mode 2: first is a WindowInfo, second a FormState, and third, fourth and fifth are
             * no-argument callbacks (onGame0, onPlayerConfirm, openExternalUrl). In the mode 2
             * constructor, flag is the third argument and callback the sixth, so callers must not
             * pass them in field order.
             */
            2 -> {
                val seen = first as WindowInfo
                val comments = second as FormState
                val onGame0 = third as Function0<*>
                val onPlayerConfirm = fourth as Function0<*>
                val openExternalUrl = fifth as Function0<*>
                val navController = p1 as s0_2
                val composer = p2 as u_2
                var contentPadding = p3 as Int
                // As in mode 1, p3 gets 4 or 2 from composer.f(navController) only when neither of
                // those bits is already set, and the same 0x13/18 test then decides between the
                // body and composer.V().
                if ((contentPadding and 6) == 0) {
                    contentPadding = contentPadding or if (composer.f(navController)) 4 else 2
                }
                if (composer.S(contentPadding and 1, (contentPadding and 0x13) != 18)) {
                    val surfaceChanged = composer.f(seen)
                    var surfaceState = composer.P()
                    if (surfaceChanged || surfaceState == n0.p_2.b) {
                        val companion = A0.w_2.N
                        surfaceState = a0.j_2.y(companion, 1.0f, seen, c_2.q(companion, x1.h_2.d, 560f), composer)
                    }
                    val surfaceModifier: F1_2 = surfaceState as l0_2
                    val paddingChanged = composer.f(seen)
                    var paddingState = composer.P()
                    if (paddingChanged || paddingState == n0.p_2.b) {
                        val companion = A0.w_2.N
                        // paddingState is built from seen and two a_2.o modifiers with 6f and 24f,
                        // then stored with composer.m0. SurfaceContent receives this holder
                        // itself, not its value.
                        paddingState = y7_2.H(
                            Q5_2.W(seen, a_2.o(companion, 6f, 0.0f, 2), a_2.o(companion, 24f, 0.0f, 2))
                        )
                        composer.m0(paddingState)
                    }
                    val horizontalPadding = paddingState as l0_2
                    val fill = c_2.c
                    // The outer box modifier starts from c_2.c, adds navController through a_2.l,
                    // and then passes through limitWidth. The box uses the H.k_2.d(A0.d_2.c,
                    // false) policy.
                    val onGame10 = limitWidth(a_2.l(fill, navController))
                    val measurePolicy = H.k_2.d(A0.d_2.c, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(onGame10, composer)
                    val constructor = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    x_2.I(measurePolicy, composer, a1.i_2.f)
                    x_2.I(localMap, composer, a1.i_2.e_4)
                    val setHash = a1.i_2.g
                    if (composer.S || composer.P() != compositeKeyHash) {
                        o.c_2.q(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    x_2.I(materialized, composer, a1.i_2.d_4)
                    // The surface modifier is read from surfaceModifier.value on this pass.
                    // SurfaceContent receives comments, flag, the three no-argument callbacks,
                    // callback and the padding holder, wrapped by v0.j_2.e with the constant
                    // -1414628118.
                    w2_2.a(
                        surfaceModifier.value as A0.w_2, null, appColors(j0.l0_2.a, composer).scheme.surface,
                        0L, 0.0f, 0.0f, null,
                        v0.j_2.e(
                            -1414628118,
                            SurfaceContent(comments, flag, onGame0, onPlayerConfirm, callback, openExternalUrl, horizontalPadding),
                            composer
                        ),
                        composer, 12582912, 122
                    )
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                // Mode 3: first is the ScreenState that picks the content, second the message
                // string, and third, fourth and fifth are l0_2 holders. p1 is an H.o_2 and p3 the
                // change bits. Unlike modes 1 and 2, p3 is used as given, with no bit added.
                val onNavigate = first as ScreenState
                val message = second as String
                val openAppSettings = fourth as l0_2
                val isRefreshing: F1_2 = third as l0_2
                val showLogoutConfirmDialog: F1_2 = fifth as l0_2
                val update = p1 as H.o_2
                val composer = p2 as u_2
                val section = p3 as Int
                // The body runs only when composer.S returns true. With section = 17, 17 and 0x11
                // = 17, so the second argument is true; with section = 48, 48 and 0x11 = 16, so it
                // is false.
                if (composer.S(section and 1, (section and 0x11) != 16)) {
                    val companion = A0.w_2.N
                    val fill = c_2.c
                    companion.h(fill)
                    // The box modifier is c_2.c passed through u7.h_2.W with u7.h_2.P(composer).
                    // Each child below is placed with boxScope.a and an A0.d_2 value.
                    val scrollModifier = u7.h_2.W(fill, u7.h_2.P(composer))
                    val measurePolicy = H.k_2.d(A0.d_2.b, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(scrollModifier, composer)
                    val constructor = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    x_2.I(measurePolicy, composer, a1.i_2.f)
                    x_2.I(localMap, composer, a1.i_2.e_4)
                    val setHash = a1.i_2.g
                    if (composer.S || composer.P() != compositeKeyHash) {
                        o.c_2.q(compositeKeyHash, composer, compositeKeyHash, setHash)
                    }
                    x_2.I(materialized, composer, a1.i_2.d_4)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // Exactly one of three branches runs. Each one opens with composer.b0 and its
                    // own constant and ends with composer.q(false).
                    if (onNavigate is ScreenState.Loading) {
                        composer.b0(868879754)
                        A1_2.a(
                            boxScope.a(companion, A0.d_2.f), appColors(j0.l0_2.a, composer).scheme.primary,
                            0.0f, 0L, 0, 0.0f, composer, 0, 60
                        )
                        composer.q(false)
                    } else if (onNavigate is Loaded) {
                        composer.b0(869243725)
                        // The results modifier starts from isRefreshing.value, then applies c_2.c
                        // with 1.0f, an a_2.o with 12f, limitWidth, and finally boxScope.a with
                        // A0.d_2.c, in that order.
                        val widthModifier = c_2.c(isRefreshing.value as A0.w_2, 1.0f)
                        val resultsModifier = boxScope.a(limitWidth(a_2.o(widthModifier, 0.0f, 12f, 1)), A0.d_2.c)
                        // The padding for ResultsContent is read from
                        // showLogoutConfirmDialog.value as an s0_2 on each pass.
                        val padding = showLogoutConfirmDialog.value as s0_2
                        val data = onNavigate.data
                        val expanded = onNavigate.expanded
                        val firstChanged = composer.f(callback)
                        var onSelect = composer.P()
                        // Four handlers are cached one after another. Each is rebuilt when its
                        // composer.f(callback) check returns true or its slot holds n0.p_2.b. All
                        // four wrap the same callback, with 12, 13, 14 and 3 as their first
                        // argument.
                        if (firstChanged || onSelect == n0.p_2.b) {
                            onSelect = ValueLambda(12, callback)
                            composer.m0(onSelect)
                        }
                        val secondChanged = composer.f(callback)
                        var onToggle = composer.P()
                        if (secondChanged || onToggle == n0.p_2.b) {
                            onToggle = ValueLambda(13, callback)
                            composer.m0(onToggle)
                        }
                        val thirdChanged = composer.f(callback)
                        var onAction = composer.P()
                        if (thirdChanged || onAction == n0.p_2.b) {
                            onAction = CallbackLambda(14, callback)
                            composer.m0(onAction)
                        }
                        val fourthChanged = composer.f(callback)
                        var onPairAction = composer.P()
                        if (fourthChanged || onPairAction == n0.p_2.b) {
                            onPairAction = HandlerLambda(3, callback)
                            composer.m0(onPairAction)
                        }
                        ResultsContent(
                            resultsModifier, data, padding, message, expanded,
                            onSelect as Function1<*, *>, onToggle as Function1<*, *>, onAction as Function0<*>,
                            onPairAction as Function2<*, *, *>, composer, 64
                        )
                        composer.q(false)
                    } else {
                        // Any ScreenState other than Loading, Loaded or Error reaches the throw
                        // built by a0.j_2.j. A new state type therefore needs its own branch here.
                        if (onNavigate !is ScreenState.Error) {
                            throw a0.j_2.j(composer, 997859597, false)
                        }
                        composer.b0(870863103)
                        ErrorState(boxScope.a(companion, A0.d_2.f), composer, 0, 0)
                        // RetryButton is placed with A0.d_2.i, apart from ErrorState at A0.d_2.f.
                        // Its handler, CallbackLambda(16, callback), is cached the same way as the
                        // Loaded handlers.
                        val retryModifier = boxScope.a(companion, A0.d_2.i)
                        val retryChanged = composer.f(callback)
                        var onRetry = composer.P()
                        if (retryChanged || onRetry == n0.p_2.b) {
                            onRetry = CallbackLambda(16, callback)
                            composer.m0(onRetry)
                        }
                        RetryButton(retryModifier, onRetry as Function0<*>, composer, 0)
                        composer.q(false)
                    }
                    // The banner is shown only when openAppSettings.value is false and flag is
                    // false. If either is true, only composer.b0(859531983) runs, and the
                    // composer.q(false) below ends whichever b0 ran.
                    if ((openAppSettings.value as Boolean) || flag) {
                        composer.b0(859531983)
                    } else {
                        composer.b0(871552078)
                        val bannerModifier = boxScope.a(c_2.d(companion, 1.0f), A0.d_2.i)
                        val dismissChanged = composer.f(openAppSettings)
                        var onDismiss = composer.P()
                        if (dismissChanged || onDismiss == n0.p_2.b) {
                            // onDismiss depends only on openAppSettings, so only that holder's
                            // check rebuilds it. onConfirm also captures callback and is rebuilt
                            // when either check returns true.
                            onDismiss = StateLambda(openAppSettings, 8)
                            composer.m0(onDismiss)
                        }
                        val confirmChanged = composer.f(openAppSettings) or composer.f(callback)
                        var onConfirm = composer.P()
                        if (confirmChanged || onConfirm == n0.p_2.b) {
                            onConfirm = ConfirmLambda(callback, openAppSettings, 7)
                            composer.m0(onConfirm)
                        }
                        BottomBanner(bannerModifier, onDismiss as Function0<*>, onConfirm as Function0<*>, composer, 0)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }
