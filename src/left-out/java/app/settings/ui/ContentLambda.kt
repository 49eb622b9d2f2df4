/*
 * Holds six captured values and, when invoked with a composer and an Int, casts them back to the
 * types its kind expects and hands them to one call or layout. The constructors fix the slot
 * order: some hard-code kind 5, 7 or 9, and the others take kind from the caller. invoke must read
 * each slot in the same order its constructor wrote it. Kinds 5 and 9 build a box layout inline,
 * and every other kind forwards to a single call. Any kind outside 0–8 runs the list branch.
 */
package app.settings.ui

import androidx.compose.ui.Modifier
import androidx.fragment.app.j0_2
import app.actions.ActionCallbacks
import app.callbacks.StateCallbacks
import app.course4.MessageScreens
import app.course4.MessageSink
import app.courseheader.CourseTab
import app.courseheader.CourseViewModel
import app.courseheader.HeaderLambdas
import app.courseheader.SectionTabs
import app.dialogs.DialogInfo
import app.dialogs.DialogSettings
import app.editor.EditorState
import app.handlers.ContentHandlers
import app.items.ItemComposables
import app.items.ItemDetails
import app.items.ItemEntry
import app.lists.ListState
import app.lists.LoadedListState
import app.navigation.AppNavigator
import app.state.ComposeHelpersKt
import app.ui.helpers.AlertDialogs
import app.ui.helpers.ComposableHelpersKt
import app.ui.webview.WebScreen
import com.google.android.gms.internal.cast.G_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import com.google.android.gms.internal.cast.y7_2
import kotlinx.coroutines.CoroutineScope

// Composable lambda whose body is chosen by [kind]; the captured values are kept in generic slots.
class ContentLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Function<*>?,
    private val sixth: Any?
) : Function2<Any?, Any?, Any> {

    /**
     * Fixes kind 5 and stores the arguments in parameter order, so case 5 reads pagerState from
     * first through selectedTab from sixth.
     */
    constructor(
        pagerState: M.K_2,
        scope: CoroutineScope,
        homePagerState: M.K_2,
        viewModel: CourseViewModel,
        onEvent: Function1<*, *>,
        selectedTab: n0.l0_2<*>
    ) : this(5, pagerState, scope, homePagerState, viewModel, onEvent, selectedTab)

    /**
     * Stores action in the fifth slot and callback in the sixth. The caller's kind picks which
     * branch of invoke later reads them.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        action: Function0<*>,
        callback: Function<*>,
        flags: Int,
        kind: Int
    ) : this(kind, first, second, third, fourth, action, callback)

    /**
     * Swaps callback and action on the way in: callback lands in the fourth slot, action in the
     * fifth and onDismiss in the sixth. This is the layout cases 2 and 3 read, with onChange from
     * fourth and onConfirm from fifth.
     */
    constructor(
        first: Any?,
        title: String,
        text: String,
        action: Function0<*>,
        callback: Function<*>,
        onDismiss: Function0<*>,
        flags: Int,
        kind: Int
    ) : this(kind, first, title, text, callback, action, onDismiss)

    /**
     * Fixes kind 9, which falls into invoke's else branch. The lambdas are reordered: onSelect and
     * onLongSelect take the second and third slots, lazyState the fourth, and onRetry and
     * onItemClick the fifth and sixth.
     */
    constructor(
        listState: ListState,
        onRetry: Function0<*>,
        onItemClick: Function0<*>,
        onSelect: Function1<*, *>,
        onLongSelect: Function1<*, *>,
        lazyState: n0.l0_2<*>
    ) : this(9, listState, onSelect, onLongSelect, lazyState, onRetry, onItemClick)

    /**
     * Same slot layout as the String-title constructor: callback goes to fourth, onConfirm to
     * fifth and onDismiss to sixth.
     */
    constructor(
        navigator: AppNavigator,
        second: Any?,
        third: Any?,
        onConfirm: Function0<*>,
        onDismiss: Function0<*>,
        callback: Function<*>,
        flags: Int,
        kind: Int
    ) : this(kind, navigator, second, third, callback, onConfirm, onDismiss)

    /**
     * Fixes kind 7. onBack is stored fifth and onEvent sixth, the reverse of their parameter
     * order, and case 7 reads them back that way.
     */
    constructor(
        navigator: AppNavigator,
        messageSink: MessageSink,
        host: j0_2,
        pagerState: M.K_2,
        onEvent: Function1<*, *>,
        onBack: Function0<*>,
        flags: Int
    ) : this(7, navigator, messageSink, host, pagerState, onBack, onEvent)

    /**
     * single is cast to the composer and other to Int. Every path returns Unit unless a cast fails
     * or the list branch throws.
     */
    override operator fun invoke(single: Any?, other: Any?): Any {
        when (kind) {
            0 -> {
                // Cases 0–4 and 6–8 only cast their slots and forward them, with the composer and
                // a Q5_2.V value appended. A slot holding the wrong type throws ClassCastException
                // here.
                val modifier = first as Modifier
                val uiState = second as UiState
                val dialogInfo = third as DialogInfo
                val mode = fourth as DialogMode
                val onConfirm = fifth as Function0<*>
                val onDismiss = sixth as Function0<*>
                val composer = single as n0.u_2
                other as Int
                N7.g_2.t(modifier, uiState, dialogInfo, mode, onConfirm, onDismiss, composer, Q5_2.V(1))
            }
            1 -> {
                val navigator = first as AppNavigator
                val settings = second as DialogSettings
                val onChange = third as Function1<*, *>
                val onConfirm = fifth as Function0<*>
                val onDismiss = sixth as Function0<*>
                val onCancel = fourth as Function0<*>
                val composer = single as n0.u_2
                other as Int
                ComposableHelpersKt.SettingsDialog(navigator, settings, onChange, onConfirm, onDismiss, onCancel, composer, Q5_2.V(1))
            }
            2 -> {
                val modifier = first as Modifier
                val title = second as String
                val text = third as String
                val onConfirm = fifth as Function0<*>
                val onChange = fourth as Function1<*, *>
                val onDismiss = sixth as Function0<*>
                val composer = single as n0.u_2
                other as Int
                AlertDialogs.TextAlertDialog(modifier, title, text, onConfirm, onChange, onDismiss, composer, Q5_2.V(7))
            }
            3 -> {
                val navigator = first as AppNavigator
                val title = second as String
                val text = third as String
                val onConfirm = fifth as Function0<*>
                val onDismiss = sixth as Function0<*>
                val onChange = fourth as Function1<*, *>
                val composer = single as n0.u_2
                other as Int
                ComposeHelpersKt.PromptDialog(navigator, title, text, onConfirm, onDismiss, onChange, composer, Q5_2.V(196993))
            }
            4 -> {
                val title = first as String
                val text = second as String
                val description = third as String
                val onConfirm = fifth as Function0<*>
                val onResult = fourth as Function2<*, *, *>
                val onDismiss = sixth as Function0<*>
                val composer = single as n0.u_2
                other as Int
                WebScreen.WebScreenContent(title, text, description, onConfirm, onResult, onDismiss, composer, Q5_2.V(1))
            }
            5 -> {
                val pagerState = first as M.K_2
                val scope = second as CoroutineScope
                val homePagerState = third as M.K_2
                val viewModel = fourth as CourseViewModel
                val onEvent = fifth as Function1<*, *>
                // selectedTab is stored as n0.l0_2 but held as n0.F1_2. Its value must be a
                // CourseTab, or the cast in the section check fails.
                val selectedTab: n0.F1_2<*> = sixth as n0.l0_2<*>
                val composer = single as n0.u_2
                val changed = other as Int
                // The body runs only when composer.S returns true for these arguments, otherwise
                // composer.V() runs. The second argument is false exactly when the low two bits of
                // changed are 2: changed = 2 gives (2 and 3) == 2, so false, while changed = 3
                // gives true.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // pagerState.k() indexes SectionTabs.entries directly, so it must lie in 0
                    // until entries.size or the lookup throws IndexOutOfBoundsException.
                    val section = SectionTabs.entries[pagerState.k()]
                    // Box holding the section content and, unless closed, a banner
                    val measurePolicy = H.k_2.d(A0.d_2.b, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(Modifier, composer)
                    val constructor = a1.i_2.b_4
                    // f0 opens the box node, and the q(true) after the banner closes it. Every
                    // call in between must stay paired.
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    x_2.I(measurePolicy, composer, a1.i_2.f)
                    x_2.I(localMap, composer, a1.i_2.e_4)
                    val setKeyHash = a1.i_2.g
                    // keyHash is written only on the composer.S path or when the value read back
                    // differs from it. An unchanged hash on a later pass skips the o.c_2.q call.
                    if (composer.S || composer.P() != keyHash) {
                        o.c_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.I(materialized, composer, a1.i_2.d_4)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // Only the CONTENT section with the ASSIGNMENTS tab selected calls G_2.d with
                    // scope and pagerState, and the HOME section calls G_2.o with homePagerState.
                    // Any other combination opens an empty group, so each branch emits one b0 and
                    // one q(false).
                    if (section == SectionTabs.CONTENT && selectedTab.value as CourseTab == CourseTab.ASSIGNMENTS) {
                        composer.b0(1899714554)
                        G_2.d(scope, pagerState, composer, 0)
                        composer.q(false)
                    } else {
                        if (section == SectionTabs.HOME) {
                            composer.b0(1899870980)
                            G_2.o(homePagerState, composer, 0)
                        } else {
                            composer.b0(1887301286)
                        }
                        composer.q(false)
                    }
                    // The initializer for bannerClosed is read from the composer and created only
                    // when the read returns the empty marker, so a stored one is reused rather
                    // than rebuilt.
                    var initialValue = composer.P()
                    val empty = n0.p_2.b
                    if (initialValue == empty) {
                        initialValue = HeaderLambdas(2)
                        composer.m0(initialValue)
                    }
                    val bannerClosed = x0.m.c(arrayOf<Any>(), initialValue as Function0<*>, composer, 48) as n0.l0_2<*>
                    // The banner shows only while bannerClosed.value is false and
                    // viewModel.bannerSettings.isHidden() is also false. In either other case the
                    // empty group is emitted.
                    if (!(bannerClosed.value as Boolean) && !viewModel.bannerSettings.isHidden()) {
                        composer.b0(1900211484)
                        val bannerModifier = boxScope.a(androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f), A0.d_2.i)
                        val closedChanged = composer.f(bannerClosed)
                        var onClose = composer.P()
                        // onClose is rebuilt when bannerClosed reports a change or nothing is
                        // stored yet, so it captures the current state holder.
                        if (closedChanged || onClose == empty) {
                            onClose = StateCallbacks(bannerClosed, 25)
                            composer.m0(onClose)
                        }
                        // or rather than || makes all four checks run on every pass. Each check is
                        // a call on the composer, so a short-circuit would change how many calls
                        // happen. The action is rebuilt if any input changed.
                        val inputsChanged = composer.f(bannerClosed) or composer.h(viewModel) or composer.f(onEvent) or composer.f(pagerState)
                        var onAction = composer.P()
                        if (inputsChanged || onAction == empty) {
                            val action = ActionCallbacks(viewModel, onEvent, pagerState, bannerClosed, 4)
                            composer.m0(action)
                            onAction = action
                        }
                        AlertDialogs.HintBanner(bannerModifier, onClose as Function0<*>, onAction as Function0<*>, composer, 0)
                    } else {
                        composer.b0(1887301286)
                    }
                    // q(false) closes the banner group opened in either branch, and q(true) closes
                    // the box node opened by f0.
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }
            6 -> {
                val entry = first as ItemEntry
                val details = second as ItemDetails
                val title = third as String
                val text = fourth as String
                val onConfirm = fifth as Function0<*>
                val onDismiss = sixth as Function0<*>
                val composer = single as n0.u_2
                other as Int
                ItemComposables.ItemDialog(entry, details, title, text, onConfirm, onDismiss, composer, Q5_2.V(1))
            }
            7 -> {
                val navigator = first as AppNavigator
                val messageSink = second as MessageSink
                val host = third as j0_2
                val pagerState = fourth as M.K_2
                val onEvent = sixth as Function1<*, *>
                val onBack = fifth as Function0<*>
                val composer = single as n0.u_2
                other as Int
                MessageScreens.MessagesScreen(navigator, messageSink, host, pagerState, onEvent, onBack, composer, Q5_2.V(1))
            }
            8 -> {
                val modifier = first as Modifier
                val editorState = second as EditorState
                val value = third as H0.B0_2
                val content = fourth as Function3<*, *, *, *>
                val onConfirm = fifth as Function0<*>
                val onChange = sixth as Function1<*, *>
                val composer = single as n0.u_2
                other as Int
                y7_2.a(modifier, editorState, value, content, onConfirm, onChange, composer, Q5_2.V(1))
            }
            else -> {
                val listState = first as ListState
                val onRetry = fifth as Function0<*>
                val onItemClick = sixth as Function0<*>
                val onSelect = second as Function1<*, *>
                val onLongSelect = third as Function1<*, *>
                val lazyState: n0.F1_2<*> = fourth as n0.l0_2<*>
                val composer = single as n0.u_2
                val changed = other as Int
                // Same change check as kind 5; when it fails, composer.V() runs and nothing is
                // laid out.
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Box with a full-size column showing the failed, loaded or loading state
                    val measurePolicy = H.k_2.d(A0.d_2.b, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = N7.g_2.A0(Modifier, composer)
                    val constructor = a1.i_2.b_4
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = a1.i_2.f
                    x_2.I(measurePolicy, composer, setMeasurePolicy)
                    val setLocalMap = a1.i_2.e_4
                    x_2.I(localMap, composer, setLocalMap)
                    val setKeyHash = a1.i_2.g
                    if (composer.S || composer.P() != keyHash) {
                        o.c_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = a1.i_2.d_4
                    x_2.I(materialized, composer, setModifier)
                    // fillMaxSize serves both as the column's modifier and as the list's first
                    // argument.
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocalMap = composer.l()
                    val columnModifier = N7.g_2.A0(fillMaxSize, composer)
                    // A second f0 opens the column inside the box. It reuses constructor and the
                    // setter values captured above, and the two q(true) calls at the end close the
                    // column and then the box.
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    x_2.I(columnPolicy, composer, setMeasurePolicy)
                    x_2.I(columnLocalMap, composer, setLocalMap)
                    if (composer.S || composer.P() != columnKeyHash) {
                        o.c_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    x_2.I(columnModifier, composer, setModifier)
                    // Failed is tested first by type, then LoadedListState by type, and then the
                    // Loading object by equality.
                    if (listState is ListState.Failed) {
                        composer.b0(1595455460)
                        // The retry view receives onRetry directly; its modifier combines Modifier
                        // with a value read through u7.h_2.P.
                        x_2.d(u7.h_2.W(Modifier, u7.h_2.P(composer)), onRetry, false, composer, 0, 4)
                        composer.q(false)
                    } else if (listState is LoadedListState) {
                        composer.b0(1595955459)
                        // lazyState must hold an H.s0_2, or this cast throws before the list is
                        // built.
                        val listScrollState = lazyState.value as H.s0_2
                        // ContentHandlers is rebuilt whenever the list state or any of the three
                        // callbacks changes. Non-short-circuit or again makes every check run on
                        // each pass.
                        val inputsChanged = composer.f(listState) or composer.f(onItemClick) or composer.f(onSelect) or composer.f(onLongSelect)
                        var content = composer.P()
                        if (inputsChanged || content == n0.p_2.b) {
                            val handlers = ContentHandlers(listState, onItemClick, onSelect, onLongSelect, 8)
                            composer.m0(handlers)
                            content = handlers
                        }
                        // The list gets lazyState's value as its third argument and the cached
                        // handlers as its content function.
                        N7.g_2.v(fillMaxSize, null, listScrollState, null, null, null, false, null, content as Function1<*, *>, composer, 6, 506)
                        composer.q(false)
                    } else {
                        // Any listState other than Failed, a LoadedListState or Loading ends here,
                        // and the result of a0.j_2.j is thrown instead of drawn.
                        if (listState != ListState.Loading) {
                            throw a0.j_2.j(composer, 1021300256, false)
                        }
                        composer.b0(1600580349)
                        AlertDialogs.LoadingIndicator(0, composer)
                        composer.q(false)
                    }
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.V()
                }
                return Unit
            }
        }
        // Cases that forward to a single call fall through to here. Case 5 and the list branch
        // return earlier.
        return Unit
    }
}
