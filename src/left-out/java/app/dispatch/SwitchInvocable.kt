/*
 * Packs many two-argument operations into one function object: the constructor captures an opcode
 * and two untyped values, and invoke casts both values to the types that opcode expects before
 * acting. Most branches forward to a static call and return its result. The others have side
 * effects, such as opening a link in a viewing activity, launching a coroutine over a list or
 * feeding list values to a callback, and return Unit. A wrong pairing of opcode and argument types
 * shows up as a ClassCastException when invoke runs, not when the object is built.
 */
package app.dispatch

import B.d0
import L.e0
import Y0.Y_2
import analytics.AnalyticsEvent
import analytics.DialogAction
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.TextFieldValue
import app.common.FeedbackMailer
import app.course.ui.ExternalLinkDialog
import app.feedback.NotNowAction
import app.feedback.NotNowDialog
import app.settings.ui.CourseDownloadManager
import app.settings.ui.DispatchItemsLambda
import app.settings.ui.RatingDialog
import app.settings.ui.RatingPrompt
import com.braze.managers.o0_2
import com.braze.managers.s0_2
import com.braze.push.BrazePushReceiver
import db.P_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import model.ListEntry
import org.json.JSONArray
import org.json.JSONObject

/** Function carrying two references and an opcode that selects the work done in [invoke]. */
class SwitchInvocable(
    private val opcode: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST", "FunctionName")
    override fun invoke(): Any? = when (opcode) {
        // Opcodes 0 to 3 hand both casts straight to a static call and return whatever it returns.
        0 -> com.braze.managers.h_2.a(first as com.braze.managers.h_2, second as List<*>)
        1 -> com.braze.managers.i_2.a(first as com.braze.managers.i_2, second as String)
        2 -> s0_2.a(first as com.braze.events.internal.t_2, second as o0_2)
        3 -> com.braze.managers.y_2.a(first as String, second as com.braze.managers.y_2)
        4 -> {
            val target = first as B.z_2
            val source = second as a1.N_2
            target.w = target.r.a(source.a.d(), source.layoutDirection, source)
            Unit
        }
        5 -> {
            (first as Ref.ObjectRef<Any?>).element = a9.b_2.t(second as d0, Y_2.a)
            Unit
        }
        6 -> com.braze.models.g_2.a(first, second as JSONArray)
        // Opcodes 7 and 8 behave the same way: they call the captured one-argument function with
        // second and drop its result.
        7 -> {
            (first as (Any?) -> Unit)(second)
            Unit
        }
        8 -> {
            (first as (Any?) -> Unit)(second)
            Unit
        }
        9 -> {
            val view = first as ComposeView
            val external = second as ExternalLinkDialog
            val ctx = view.context
            // API_HOST_URL is read even when the link is absolute, but it is only used for links
            // that start with a slash.
            val host = (external.service.value).getString("API_HOST_URL")
            val url = external.url
            // An empty URL opens nothing, yet the event below is still tracked and the dialog
            // still closed.
            if (url.isNotEmpty()) {
                // Relative paths are resolved against the configured API host.
                if (url.startsWith("/")) {
                    // Plain concatenation with no separator: a host value H and the path /help
                    // give H/help.
                    val fullUrl = host + url
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(fullUrl)
                    ctx.startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    ctx.startActivity(intent)
                }
            }
            // Tracking and closing come after startActivity, so if no activity handles ACTION_VIEW
            // and it throws, neither of them runs.
            external.trackEvent(AnalyticsEvent.EXTERNAL_LINK_OPENING_ALERT_ACTION, DialogAction.CONTINUE.key)
            external.j(false, false)
            Unit
        }
        11 -> com.braze.models.outgoing.event.a_2.b(first as String, second as com.braze.enums.h_2)
        12 -> com.braze.models.outgoing.event.a_2.b(first as String, second as Array<String>)
        13 -> {
            val manager = first as CourseDownloadManager
            val items = second as List<*>
            // invoke returns as soon as the coroutine is launched on the manager's scope, before
            // the items are handled.
            manager.scope.launch(block = DispatchItemsLambda(manager, items, null))
            Unit
        }
        14 -> {
            val entries = first as ArrayList<*>
            val callback = second as (Any?) -> Unit
            // The size is read once and the list is walked by index. A non-ListEntry element
            // throws partway through, after the earlier callbacks have already run.
            val size = entries.size
            var i = 0
            while (i < size) {
                val entry = entries[i]
                i++
                callback((entry as ListEntry).value)
            }
            Unit
        }
        15 -> {
            val prompt = first as RatingPrompt
            val dialog = second as RatingDialog
            // The prompt's action runs before the dialog is closed.
            prompt.onAction()
            dialog.j(false, false)
            Unit
        }
        16 -> BrazePushReceiver.Companion.y(first as String, second as Intent)
        17 -> {
            // Opcodes 17 and 22 share a shape: they read the state's current value, combine it
            // with a value taken from the target, and pass all three on.
            val contentState = first as n0.K_2<*>
            val target = second as K.D_2
            val content = contentState.value as K.j_2
            val mapping = Cb.a_2(target.d.e.value as tb.k_2, content)
            K.l_2(target, content, mapping)
        }
        18 -> e0(first as x0.h_2, P_2.c(), second as x0.e_2)
        // Opcodes 19 to 21 call the same name; the cast applied to second chooses the overload.
        19 -> com.braze.requests.d_2.a(first as com.braze.requests.d_2, second as JSONObject)
        20 -> com.braze.requests.d_2.a(first as com.braze.requests.d_2, second as JSONArray)
        21 -> com.braze.requests.d_2.a(first as com.braze.requests.d_2, second as com.braze.models.response.m)
        22 -> {
            val contentState = first as n0.K_2<*>
            val target = second as M.K_2
            val content = contentState.value as M.t_2
            val mapping = Cb.a_2((target.d.f as L.J_2<*>).value as tb.k_2, content)
            M.u_2(target, content, mapping)
        }
        23 -> com.braze.requests.framework.queue.c_2.a(
            first as com.braze.requests.f_2,
            second as com.braze.requests.framework.h_2,
        )
        // Opcodes 25 to 28 likewise pick an overload by the cast applied to second.
        25 -> com.braze.storage.p_2.a(first as Set<*>, second as Set<*>)
        26 -> com.braze.storage.p_2.a(first as Ref.ObjectRef<*>, second as com.braze.storage.p_2)
        27 -> com.braze.storage.v_2.a(first as com.braze.storage.v_2, second as com.braze.models.i_2)
        28 -> com.braze.storage.v_2.a(first as com.braze.storage.v_2, second as Set<*>)
    }
}
