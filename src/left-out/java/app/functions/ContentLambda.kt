/*
 * A single three-argument function object switches on kind, treating value1 and value2 as values
 * captured at construction and arg1 to arg3 as per-call inputs, each cast to the type its branch
 * expects. Most branches are composable bodies: arg2 is the composer and arg3 the changed bitmask,
 * and the branch either emits its UI or skips. Other branches handle a pointer change by queueing
 * a delta on a channel, choose a pager snap target from velocity and offset, forward a comment
 * action, delegate to BufferedChannel.c, or set a typeface span. Every kind without its own branch
 * falls to the final span branch.
 */
package app.functions

import account.viewmodel.DatesComposables
import account.viewmodel.DatesUIState
import account.viewmodel.FunctionAction
import android.graphics.Typeface
import android.text.Spannable
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsKey
import app.comments.CommentsLoaded
import app.comments.CommentsState
import app.common.AppDefaults
import app.common.ResponseKind
import app.comments.ContentState
import app.course.ContainerTab
import app.course.SnackbarAction
import app.courseheader.Header
import app.dialog.AlertDialogs
import app.dialog.DialogAlias
import app.discussion.sync.CommentsSuccess
import app.discussion.sync.SearchState
import app.footer.FooterItemKt
import app.sync.SyncState
import app.sync.UiState
import app.dialog.SyncText
import app.ui.compose2.Compose2Kt
import app.ui.items.ItemsKt
import com.google.android.gms.internal.cast.A_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.x_2
import app.dialog.Z2_2
import app.dialog.g2_2
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.openedx.app.Router

/**
 * value1 and value2 are fixed per instance and reused on every call. A kind paired with arguments
 * of other types fails with ClassCastException at the first cast in its branch.
 */
class ContentLambda(val kind: Int, val value1: Any?, val value2: Any?) : (Any?, Any?, Any?) -> Any?
{
	override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any?
	{
		// Every branch yields Unit except kind 3, which yields a Float bound, and kind 12, which
		// returns whatever BufferedChannel.c returns.
		return when(kind)
		{
			0 ->
			{
				val node = value1 as D.N_2
				val velocityTracker = value2 as V0.f_2
				val change = arg1 as U0.w_2
				val firstChange = arg2 as U0.w_2
				val offset = arg3 as G0.e_2
				// x is reset on every call, before node.r is checked, so it is cleared even when
				// the change is rejected.
				node.x = 0L
				// Only a change accepted by node.r reaches the velocity tracker and the channel; a
				// rejected change leaves w and u untouched.
				if(node.r.invoke(change) as Boolean)
				{
					if(!node.w)
					{
						// The channel is created lazily and unbounded, so trySend below does not
						// fail for lack of capacity.
						if(node.u == null)
							node.u = Channel(Channel.UNLIMITED)

						// w is set before launch, so later accepted changes skip this block and
						// only enqueue deltas while w stays true.
						node.w = true
						node.t0().launch(block = D.M_2(node, null) as suspend CoroutineScope.() -> Unit)
					}

					S0.f_2.F(velocityTracker, change, 0L)
					// The delta comes from firstChange.c and offset.a, not from the current
					// change, so each queued value is measured against the captured offset.
					val delta = G0.e_2.d(firstChange.c, offset.a)
					node.u?.trySend(D.u_2(delta))
				}
				Unit
			}
			1 ->
			{
				val s = value1 as String
				val painter = value2 as N0.g_2
				val composer = arg2 as n0.u_2
				val changed = arg3 as Int
				// The skip test receives changed and 1 and whether changed and 0x11 differs from
				// 16. For example, changed = 0x10 gives 16, so the second argument is false, while
				// changed = 0x11 gives 17, so it is true. When the call returns false, V is called
				// instead of emitting. The same test opens the other composable branches.
				if(composer.S(changed and 1, (changed and 0x11) != 16))
				{
					val theme = j0.l0_2.a
					Compose2Kt.IconLabel(s, painter, AlertDialogs.colors(theme, composer).accent, null, DialogAlias.typography(theme, composer).buttonText, null, composer, 0, 40)
				}
				else composer.V()
				Unit
			}
			2 ->
			{
				val state = value1 as DatesUIState
				val onAction = value2 as Function1<*, *>
				val composer = arg2 as n0.u_2
				val changed = arg3 as Int
				if(composer.S(changed and 1, (changed and 0x11) != 16))
				{
					// The button is enabled only while isShiftDueDatesPressed is false.
					val enabled = !state.isShiftDueDatesPressed
					val actionChanged = composer.f(onAction)
					var onClick = composer.P()
					// The remembered callback is rebuilt only when the captured action changed
					if(actionChanged || onClick === n0.p_2.b)
					{
						onClick = FunctionAction(2, onAction)
						composer.m0(onClick)
					}
					DatesComposables.ActionButton(0, null, composer, onClick as () -> Unit, enabled)
				}
				else composer.V()
				Unit
			}
			3 ->
			{
				val pagerState = value1 as M.K_2
				val layoutDirection = value2 as x1.u_2
				val velocity = arg1 as Float
				val lowerBound = arg2 as Float
				val upperBound = arg3 as Float
				// forward starts from N7.g_2.v0 and is inverted for any non-Vertical orientation
				// outside Ltr, so horizontal pagers in the other layout direction flip their
				// sense.
				var forward = N7.g_2.v0(pagerState, velocity)
				if(pagerState.l().e != D.q0_2.Vertical && layoutDirection != x1.u_2.Ltr)
					forward = !forward

				val pageCount = pagerState.l().b
				// With zero pages, offset is forced to 0f instead of dividing by zero. fraction
				// keeps only the part after the point, with its sign: offset 2.7 gives 0.7 and
				// offset -0.3 gives -0.3.
				val offset = if(pageCount == 0) 0f else N7.g_2.c0(pagerState) / pageCount
				val fraction = offset - offset.toInt()
				val density = pagerState.q
				// A velocity whose magnitude is below the threshold in pixels counts as no fling
				// (0). A faster positive velocity maps to E.c_2.b and resolves to upperBound; a
				// faster negative one maps to E.c_2.c and resolves to lowerBound.
				val direction = when
				{
					abs(velocity) < density.toPx(E.m.a) -> 0
					velocity > 0f -> E.c_2.b
					else -> E.c_2.c
				}

				when(direction)
				{
					0 ->
					{
						// For a slow fling the rules are checked in order. If the fraction is past
						// half, the lower bound is used when not moving forward. Otherwise, if
						// offset has passed the min-derived threshold, the lower bound is used
						// when moving forward. Otherwise the nearer bound wins: lower -30 and
						// upper 50 give lower, and equal magnitudes give upper.
						val useLower = when
						{
							abs(fraction) > 0.5f -> !forward

							abs(offset) >= abs(min(pagerState.q.toPx(M.N_2.a), pagerState.n() / 2f) / pagerState.n()) -> forward

							else -> abs(lowerBound) < abs(upperBound)
						}
						if(useLower) lowerBound else upperBound
					}

					E.c_2.b -> upperBound

					E.c_2.c -> lowerBound

					else -> 0f
				}
			}
			4 ->
			{
				val state = value1 as ContentState
				val onAction = value2 as Function1<*, *>
				val composer = arg2 as n0.u_2
				val changed = arg3 as Int
				if(composer.S(changed and 1, (changed and 0x11) != 16))
				{
					// The column fills the full width (fraction 1f).
					val modifier = androidx.compose.foundation.layout.c_2.d(A0.w_2.N, 1f)
					val measurePolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
					val hashCode = composer.T.hashCode()
					val localMap = composer.l()
					val materialized = N7.g_2.A0(modifier, composer)
					val constructor = a1.i_2.b_4
					// Node setup runs in a fixed order: f0, then create or reuse, then
					// measurePolicy, localMap, the hash (only when inserting or when it differs),
					// and finally the materialized modifier. The node is closed by q(true) at the
					// end of the branch.
					composer.f0()
					if(composer.S) composer.k(constructor) else composer.p0()
					x_2.I(measurePolicy, composer, a1.i_2.f)
					x_2.I(localMap, composer, a1.i_2.e_4)
					val setHash = a1.i_2.g
					if(composer.S || composer.P() != hashCode)
						o.c_2.q(hashCode, composer, hashCode, setHash)

					x_2.I(materialized, composer, a1.i_2.d_4)
					val info = state.info
					// Each link row appears only when its URL is not blank. Present rows open b0
					// with their own key, and absent rows all use 271270511. Every row is followed
					// by q(false), so the group structure stays balanced whichever rows show.
					if(info.helpUrl.isNotBlank())
					{
						composer.b0(282314292)
						val title = A_2.F(2131886990, composer)
						val actionChanged = composer.f(onAction)
						var onClick = composer.P()
						if(actionChanged || onClick === n0.p_2.b)
						{
							// FunctionAction tags 11 to 15 tell the five link callbacks apart.
							// Each callback has its own remembered slot and is rebuilt only when
							// onAction changes.
							onClick = FunctionAction(11, onAction)
							composer.m0(onClick)
						}
						S0.f_2.z(0, 2, title, composer, onClick as () -> Unit, false)
						S0.f_2.y(0, composer)
					}
					else composer.b0(271270511)

					composer.q(false)
					val documents = info.documents
					if(documents.privacyUrl.isNotBlank())
					{
						composer.b0(282640195)
						val title = A_2.F(2131886461, composer)
						val actionChanged = composer.f(onAction)
						var onClick = composer.P()
						if(actionChanged || onClick === n0.p_2.b)
						{
							onClick = FunctionAction(12, onAction)
							composer.m0(onClick)
						}
						S0.f_2.z(0, 2, title, composer, onClick as () -> Unit, false)
						S0.f_2.y(0, composer)
					}
					else composer.b0(271270511)

					composer.q(false)
					if(documents.termsUrl.isNotBlank())
					{
						composer.b0(282961913)
						val title = A_2.F(2131886435, composer)
						val actionChanged = composer.f(onAction)
						var onClick = composer.P()
						if(actionChanged || onClick === n0.p_2.b)
						{
							onClick = FunctionAction(13, onAction)
							composer.m0(onClick)
						}
						S0.f_2.z(0, 2, title, composer, onClick as () -> Unit, false)
						S0.f_2.y(0, composer)
					}
					else composer.b0(271270511)

					composer.q(false)
					if(documents.cookieUrl.isNotBlank())
					{
						composer.b0(283292187)
						val title = A_2.F(2131886326, composer)
						val actionChanged = composer.f(onAction)
						var onClick = composer.P()
						if(actionChanged || onClick === n0.p_2.b)
						{
							onClick = FunctionAction(14, onAction)
							composer.m0(onClick)
						}
						S0.f_2.z(0, 2, title, composer, onClick as () -> Unit, false)
						S0.f_2.y(0, composer)
					}
					else composer.b0(271270511)

					composer.q(false)
					if(documents.consentUrl.isNotBlank())
					{
						composer.b0(283623267)
						val title = A_2.F(2131886327, composer)
						val actionChanged = composer.f(onAction)
						var onClick = composer.P()
						if(actionChanged || onClick === n0.p_2.b)
						{
							onClick = FunctionAction(15, onAction)
							composer.m0(onClick)
						}
						S0.f_2.z(0, 2, title, composer, onClick as () -> Unit, false)
						S0.f_2.y(0, composer)
					}
					else composer.b0(271270511)

					composer.q(false)
					if(info.externalUrl.isNotBlank())
					{
						composer.b0(283927408)
						val handler = composer.j(b1.s1_2.r) as b1.A0_2
						val title = A_2.F(2131886387, composer)
						// The external-link callback also captures handler and state, so a change
						// in any of the three inputs rebuilds it. The changes are combined with
						// non-short-circuit or, so each of the three checks runs on every pass.
						val inputsChanged = composer.h(handler) or composer.h(state) or composer.f(onAction)
						var onClick = composer.P()
						if(inputsChanged || onClick === n0.p_2.b)
						{
							onClick = ContentAction(handler, state, onAction, 11)
							composer.m0(onClick)
						}
						// This row alone passes 48, 0 and true to S0.f_2.z, where the other rows
						// pass 0, 2 and false.
						S0.f_2.z(48, 0, title, composer, onClick as () -> Unit, true)
						S0.f_2.y(0, composer)
					}
					else composer.b0(271270511)

					composer.q(false)
					val version = info.version
					val footerStyle = AppDefaults.footerStyle
					val footerChanged = composer.f(onAction)
					var onFooterClick = composer.P()
					if(footerChanged || onFooterClick === n0.p_2.b)
					{
						// The footer is always emitted, even when every link above is hidden, and
						// shows info.version.
						onFooterClick = FunctionAction(16, onAction)
						composer.m0(onFooterClick)
					}
					FooterItemKt.FooterItem(version, footerStyle, onFooterClick as () -> Unit, composer, 0)
					composer.q(true)
				}
				else composer.V()
				Unit
			}
			5 ->
			{
				val item = value1 as SyncText
				val s = value2 as String
				val composer = arg2 as n0.u_2
				val changed = arg3 as Int
				if(composer.S(changed and 1, (changed and 0x11) != 16))
				{
					val modifier = A0.w_2.N
					val measurePolicy = H.r_2.a(H.b_2.c, A0.d_2.n, composer, 0)
					val hashCode = composer.T.hashCode()
					val localMap = composer.l()
					val materialized = N7.g_2.A0(modifier, composer)
					val constructor = a1.i_2.b_4
					composer.f0()
					if(composer.S) composer.k(constructor) else composer.p0()
					x_2.I(measurePolicy, composer, a1.i_2.f)
					x_2.I(localMap, composer, a1.i_2.e_4)
					val setHash = a1.i_2.g
					if(composer.S || composer.P() != hashCode)
						o.c_2.q(hashCode, composer, hashCode, setHash)

					x_2.I(materialized, composer, a1.i_2.d_4)
					// The flags argument is SyncText.stability shifted left three bits and then
					// ORed with 6. A stability of 1, for example, gives 14.
					ItemsKt.TextItem(
						androidx.compose.foundation.layout.a_2.o(modifier, 24f, 0f, 2),
						item,
						s,
						false,
						null,
						composer,
						SyncText.stability shl 3 or 6,
						24
					)
					// The item is followed by a spacer built with 6f, the divider, and a spacer
					// built with 4f, in that order.
					H.O0_2.b(androidx.compose.foundation.layout.a_2.o(modifier, 0f, 6f, 1), composer)
					Q5_2.n(null, 0f, AlertDialogs.colors(j0.l0_2.a, composer).divider, composer, 0, 3)
					H.O0_2.b(androidx.compose.foundation.layout.a_2.o(modifier, 0f, 4f, 1), composer)
					composer.q(true)
				}
				else composer.V()
				Unit
			}
			6 ->
			{
				val state = value1 as SearchState
				val padding = value2 as n0.l0_2
				val composer = arg2 as n0.u_2
				val changed = arg3 as Int
				if(composer.S(changed and 1, (changed and 0x11) != 16))
				{
					val modifier = androidx.compose.foundation.layout.a_2.q(
						androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.d(A0.w_2.N, 1f), (padding.value as x1.h_2).a, 0f, 2),
						0f, 24f, 0f, 4f, 5
					)
					val os = arrayOfNulls<Any>(1)
					// This branch requires the CommentsSuccess subtype; any other SearchState
					// fails the cast.
					val count = (state as CommentsSuccess).count
					os[0] = count
					// count is passed both on its own and as the only element of os.
					val text = A_2.x(2131755016, count, os, composer)
					val theme = j0.l0_2.a
					Z2_2.b(
						text, modifier, AlertDialogs.colors(theme, composer).textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, DialogAlias.typography(theme, composer).headerText, composer, 0, 0, 131064
					)
				}
				else composer.V()
				Unit
			}
			7 ->
			{
				val pagerState = value1 as M.K_2
				val scope = value2 as CoroutineScope
				val snackbarData = arg1 as g2_2
				val composer = arg2 as n0.u_2
				var changed = arg3 as Int
				// When bits 6 of changed are clear, the bits for snackbarData are filled in: 4 if
				// f reports a change, else 2. Starting from changed = 0 with a change gives 4, so
				// dataChanged below is true and the snackbar action is rebuilt.
				if((changed and 6) == 0)
					changed = changed or if(composer.f(snackbarData)) 4 else 2

				// This test uses 0x13 and 18 rather than 0x11 and 16 because this branch also
				// tracks the bits for arg1.
				if(composer.S(changed and 1, (changed and 0x13) != 18))
				{
					// k() must be a valid index into ContainerTab.entries. notDates is false only
					// on the DATES tab.
					val notDates = ContainerTab.entries[pagerState.k()] != ContainerTab.DATES
					val inputsChanged = composer.h(scope) or composer.f(pagerState)
					var onDismiss = composer.P()
					if(inputsChanged || onDismiss === n0.p_2.b)
					{
						onDismiss = M.p_2(scope, pagerState, 7)
						composer.m0(onDismiss)
					}
					val dataChanged = (changed and 0xe) == 4
					var onAction = composer.P()
					if(dataChanged || onAction === n0.p_2.b)
					{
						onAction = SnackbarAction(snackbarData, 0)
						composer.m0(onAction)
					}
					ItemsKt.ActionSnackbar(0, composer, onDismiss as () -> Unit, onAction as () -> Unit, notDates)
				}
				else composer.V()
				Unit
			}
			8 ->
			{
				val state = value1 as CommentsState
				val padding = value2 as n0.l0_2
				val composer = arg2 as n0.u_2
				val changed = arg3 as Int
				if(composer.S(changed and 1, (changed and 0x11) != 16))
				{
					val base = A0.w_2.N
					val padded = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.d(base, 1f), (padding.value as x1.h_2).a, 0f, 2)
					val spacing = 8f
					val modifier = androidx.compose.foundation.layout.a_2.q(padded, 0f, 24f, 0f, spacing, 5)
					val os = arrayOfNulls<Any>(1)
					// The branch requires CommentsLoaded. Its count feeds both the text and os.
					val count = (state as CommentsLoaded).item.count
					os[0] = count
					val text = A_2.x(2131755012, count, os, composer)
					val theme = j0.l0_2.a
					Z2_2.b(
						text, modifier, AlertDialogs.colors(theme, composer).textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, DialogAlias.typography(theme, composer).sectionText, composer, 0, 0, 131064
					)
					// The same spacing value sets the bottom padding above and this spacer's
					// height, so the two stay equal.
					H.O0_2.b(androidx.compose.foundation.layout.c_2.f(base, spacing), composer)
				}
				else composer.V()
				Unit
			}
			9 ->
			{
				val callback = value1 as Function3<Any?, Any?, Any?, Any?>
				val state = value2 as CommentsState
				val action = arg1 as String
				val flag = arg3 as Boolean
				// arg2 is ignored. The callback receives the action, the loaded item's id and the
				// flag, in that order.
				callback.invoke(action, (state as CommentsLoaded).item.id, flag)
				Unit
			}
			10 ->
			{
				val onClickAction = value1 as Function0<*>
				val m1 = value2 as UiState
				val composer = arg2 as n0.u_2
				val changed = arg3 as Int
				if(composer.S(changed and 1, (changed and 0x11) != 16))
				{
					val base = A0.w_2.N
					val filled = androidx.compose.foundation.layout.c_2.d(base, 1f)
					val startPadding = 16f
					// startPadding is reused as the row's start padding below, so the card's top
					// and the row's start share 16f.
					val padded = androidx.compose.foundation.layout.a_2.q(filled, 0f, startPadding, 0f, 0f, 13)
					val theme = j0.l0_2.a
					// The background and the 0.75f border both use the same j0.l0_2.b(composer).c
					// value.
					val bordered = u7.h_2.y(
						androidx.compose.foundation.a_2.b(padded, AlertDialogs.colors(theme, composer).cardBackground, j0.l0_2.b(composer).c),
						0.75f,
						AlertDialogs.colors(theme, composer).cardBorder,
						j0.l0_2.b(composer).c
					)
					val actionChanged = composer.f(onClickAction)
					var onClick = composer.P()
					if(actionChanged || onClick === n0.p_2.b)
					{
						onClick = app.dialog.Q0_2(3, onClickAction)
						composer.m0(onClick)
					}
					val clickable = androidx.compose.foundation.a_2.f(15, bordered, null, onClick as () -> Unit, false)
					// Two nested nodes are opened, the box and then the row inside it, so the
					// branch ends with two q(true) calls closing the row and then the box.
					val boxPolicy = H.k_2.d(A0.d_2.b, false)
					val hashCode = composer.T.hashCode()
					val localMap = composer.l()
					val materialized = N7.g_2.A0(clickable, composer)
					val constructor = a1.i_2.b_4
					composer.f0()
					if(composer.S) composer.k(constructor) else composer.p0()
					val setMeasurePolicy = a1.i_2.f
					x_2.I(boxPolicy, composer, setMeasurePolicy)
					val setLocalMap = a1.i_2.e_4
					x_2.I(localMap, composer, setLocalMap)
					val setHash = a1.i_2.g
					if(composer.S || composer.P() != hashCode)
						o.c_2.q(hashCode, composer, hashCode, setHash)

					val setModifier = a1.i_2.d_4
					x_2.I(materialized, composer, setModifier)
					val rowBase = androidx.compose.foundation.layout.c_2.d(base, 1f)
					val spacing = 8f
					val rowModifier = androidx.compose.foundation.layout.a_2.p(rowBase, startPadding, spacing, spacing, spacing)
					// Children in the row are spaced by the same 8f used for its padding.
					val rowPolicy = H.x0_2.a(H.b_2.g(spacing), A0.d_2.l, composer, 54)
					val rowHashCode = composer.T.hashCode()
					val rowLocalMap = composer.l()
					val rowMaterialized = N7.g_2.A0(rowModifier, composer)
					composer.f0()
					if(composer.S) composer.k(constructor) else composer.p0()
					x_2.I(rowPolicy, composer, setMeasurePolicy)
					x_2.I(rowLocalMap, composer, setLocalMap)
					if(composer.S || composer.P() != rowHashCode)
						o.c_2.q(rowHashCode, composer, rowHashCode, setHash)

					x_2.I(rowMaterialized, composer, setModifier)
					// UiState must be a SyncState here; the category supplies the icon, its color
					// and the title resource.
					val j = m1 as SyncState
					val category = j.category
					j0.h0_2.b(category.icon, null, null, category.iconColor(composer), composer, 48, 4)
					val title = A_2.F(j.category.longTitle, composer)
					val titleStyle = DialogAlias.typography(theme, composer).buttonText
					Z2_2.b(
						title,
						null,
						AlertDialogs.colors(theme, composer).rowText,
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
						titleStyle,
						composer,
						0,
						0,
						131066)
					composer.q(true)
					composer.q(true)
				}
				else composer.V()
				Unit
			}
			// Kind 11 is in src/main/java/app/functions/ContentLambda.kt.
			12 ->
			{
				// The branch passes all five values through and returns the delegate's result
				// rather than Unit.
				BufferedChannel.c(value1 as Function1<*, *>, value2, arg1 as Throwable, arg2, arg3 as CoroutineContext)
			}

			14 ->
			{
				val icon = value1 as M0.b_2
				val s = value2 as String
				val composer = arg2 as n0.u_2
				val changed = arg3 as Int
				if(composer.S(changed and 1, (changed and 0x11) != 16))
				{
					val base = A0.w_2.N
					val fill = androidx.compose.foundation.layout.c_2.c
					base.h(fill)
					val padded = androidx.compose.foundation.layout.a_2.m(fill, 11f)
					val arrangement = H.b_2.d
					// A column holds the icon, an 8f spacer and a single label, in that order.
					val columnPolicy = H.r_2.a(arrangement, A0.d_2.o, composer, 54)
					val hashCode = composer.T.hashCode()
					val localMap = composer.l()
					val materialized = N7.g_2.A0(padded, composer)
					val constructor = a1.i_2.b_4
					composer.f0()
					if(composer.S) composer.k(constructor) else composer.p0()
					x_2.I(columnPolicy, composer, a1.i_2.f)
					x_2.I(localMap, composer, a1.i_2.e_4)
					val setHash = a1.i_2.g
					if(composer.S || composer.P() != hashCode)
						o.c_2.q(hashCode, composer, hashCode, setHash)

					x_2.I(materialized, composer, a1.i_2.d_4)
					val theme = j0.l0_2.a
					j0.h0_2.a(icon, null, null, AlertDialogs.colors(theme, composer).material.q, composer, 48, 4)
					H.O0_2.b(androidx.compose.foundation.layout.c_2.f(base, 8f), composer)
					Compose2Kt.LabelText(null, s, DialogAlias.typography(theme, composer).itemText, AlertDialogs.colors(theme, composer).textPrimary, 1, 0f, composer, 24576, 33)
					composer.q(true)
				}
				else composer.V()
				Unit
			}

			else ->
			{
				val spannable = value1 as Spannable
				val resolver = value2 as ag.h_2
				val style = arg1 as l1.K_2
				val start = arg2 as Int
				val end = arg3 as Int
				// Missing style parts get defaults: weight falls back to p1.I_2.i, the style value
				// to 0 and synthesis to p1.E_2.e, so the resolver always receives four non-null
				// values.
				val family = style.f
				var weight = style.c
				if(weight == null)
				{
					weight = p1.I_2.i
				}
				val fontStyle = style.d
				val styleValue = if(fontStyle != null) fontStyle.a else 0
				val resolvedStyle = p1.C_2(styleValue)
				val synthesis = style.e
				val synthesisValue = if(synthesis != null) synthesis.a else p1.E_2.e
				// The resolved typeface may be null. It is wrapped in o1.b_2 and spanned over
				// start to end with flag 33, which is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
				// inserted at either edge is not covered.
				val typeface = resolver.invoke(family, weight, resolvedStyle, p1.E_2(synthesisValue)) as Typeface?
				spannable.setSpan(o1.b_2(1, typeface), start, end, 33)
				Unit
			}
		}
	}
}
