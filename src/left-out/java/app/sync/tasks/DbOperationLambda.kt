/*
 * Routes a captured string to one of several operations chosen by kind, first casting the untyped
 * input to the type that operation needs. Kinds 1 to 12 pass text and a BrazeUser to Braze helper
 * calls and return their results. Kind 21 combines text with a String input. The other listed
 * kinds act on an i1.p_2 receiver and return Unit.
 */
package app.sync.tasks

import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep
import com.braze.ui.actions.brazeactions.steps.RemoveFromSubscriptionGroupStep
import app.progress.db.CalendarEvent
import app.progress.db.CalendarState
import app.progress.db.OfflineBlockData
import app.progress.db.OfflineBlockProgress
import app.progress.db.VideoProgress
import app.download.db.DownloadModel
import com.google.android.gms.internal.cast.x_2

// Shared single-argument callback; kind selects the operation, text is the captured argument.
class DbOperationLambda(@JvmField val text: String, @JvmField val kind: Int) : (Any?) -> Any? {

	/**
	 * A wrong input type for the chosen kind fails with ClassCastException at the cast, before any
	 * call runs.
	 */
	override fun invoke(input: Any?): Any? {
		return when (kind) {
			// Kinds 0, 13 and 15 make the same two calls on the receiver, in the same order.
			0 -> {
				val receiver = input as i1.p_2
				i1.C_2.c(receiver, text)
				i1.C_2.e(receiver, i1.k_2.g)
				Unit
			}
			// Each of these kinds returns whatever its helper returns, not Unit.
			1 -> UserJavascriptInterfaceBase.D(text, input as BrazeUser)
			2 -> UserJavascriptInterfaceBase.u(text, input as BrazeUser)
			3 -> UserJavascriptInterfaceBase.x(text, input as BrazeUser)
			4 -> UserJavascriptInterfaceBase.k(text, input as BrazeUser)
			5 -> UserJavascriptInterfaceBase.r(text, input as BrazeUser)
			6 -> UserJavascriptInterfaceBase.z(text, input as BrazeUser)
			7 -> UserJavascriptInterfaceBase.G(text, input as BrazeUser)
			8 -> UserJavascriptInterfaceBase.c(text, input as BrazeUser)
			9 -> UserJavascriptInterfaceBase.B(text, input as BrazeUser)
			10 -> UserJavascriptInterfaceBase.n(text, input as BrazeUser)
			11 -> AddToSubscriptionGroupStep.a(text, input as BrazeUser)
			12 -> RemoveFromSubscriptionGroupStep.a(text, input as BrazeUser)
			13 -> {
				val receiver = input as i1.p_2
				i1.C_2.c(receiver, text)
				i1.C_2.e(receiver, i1.k_2.g)
				Unit
			}
			14 -> {
				val receiver = input as i1.p_2
				j0.h_2.a
				i1.C_2.c(receiver, text)
				Unit
			}
			15 -> {
				val receiver = input as i1.p_2
				i1.C_2.c(receiver, text)
				i1.C_2.e(receiver, i1.k_2.g)
				Unit
			}
			16 -> {
				val receiver = input as i1.p_2
				i1.z_2.e_4.a(receiver, text)
				i1.z_2.t.a(receiver, 0.0f)
				Unit
			}
			17 -> {
				val receiver = input as i1.p_2
				val mode = i1.f_2.c
				i1.z_2.k_3.a(receiver, i1.f_2(mode))
				i1.z_2.e_4.a(receiver, text)
				Unit
			}
			18 -> {
				val receiver = input as i1.p_2
				receiver.q(i1.z_2.L, text)
				Unit
			}
			19 -> {
				val receiver = input as i1.p_2
				i1.C_2.c(receiver, text)
				Unit
			}
			// Example: with text "ab" and input "abc", if the check passes the result is "abc". On
			// equal lengths the input is kept, not text.
			21 -> {
				val value = input as String
				var result = text
				if (wb.y_2.z(value)) {
					if (value.length >= result.length) {
						result = value
					}
				} else {
					// When the check fails, the result comes from o.c_2.j applied to text and then
					// value, in that order.
					result = o.c_2.j(result, value)
				}
				result
			}
		}
	}
}
