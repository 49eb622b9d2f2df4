/*
 * Turns an integer kind plus one captured argument into a single parameterless ActionCallback. The
 * constructor fixes both values. invoke() then picks a branch by kind, casts arg to the type that
 * branch expects, and either passes it to a static call or works on it directly. Several branches
 * hand the argument to library manager calls. Others refresh a node's state from node-local
 * values, poll a channel, read a stream's current value, or record and forward dialog dismissals.
 * Callers must pair each kind with an arg of the matching type.
 */
package app.dispatch

import analytics.AnalyticsEvent
import analytics.DialogAction
import app.calendar.PickerDialogFragment
import app.course.ui.AlertDialog
import app.course.ui.ExternalLinkDialog
import app.feedback.NotNowAction
import app.feedback.NotNowDialog
import app.functions.ChannelItem
import app.functions.StreamState
import app.settings.ui.ComposeDialogFragment
import app.settings.ui.DialogCallbacks
import app.settings.ui.DownloadDialogFragment
import app.settings.ui.RatingDialog
import app.sync.tasks.ApiClient
import app.sync.tasks.DirectionalDelegateNode
import app.sync.tasks.SessionSnapshot
import app.sync.tasks.StateFetchKey
import app.video.ApiClientFactory
import app.video.ApiService
import callbacks.ActionCallback
import com.braze.enums.DeviceKey
import com.braze.managers.BrazeGeofenceManager
import com.braze.managers.a0_2
import com.braze.managers.b0_2
import com.braze.managers.i0_2
import com.braze.managers.o0_2
import com.braze.managers.s0_2
import com.braze.models.BrazeGeofence
import com.braze.models.FeatureFlag
import config.ConfigProvider
import kotlinx.coroutines.channels.Channel
import network.RetrofitBuilder
import nodes.NodeLocals
import serverconfig.ServerConfigRequest
import java.util.Objects

/**
 * Single invoke() target that runs one of several actions, chosen by [kind],
 * on the captured [arg].
 */
class LambdaDispatcher : ActionCallback {
    // Selects which action invoke() runs
    @JvmField
    val kind: Int
    // Object the selected action works on
    @JvmField
    val arg: Any?

    constructor(kind: Int, arg: Any?) {
        this.kind = kind
        this.arg = arg
    }

    /**
     * The result is whatever the chosen branch yields: the called method's return for the
     * delegating branches, Unit for 14 and 23 to 25, and a possibly null item for 15. Kinds with
     * no branch here, such as 13, 17 and 21, reach the else branch, which casts arg to
     * PickerDialogFragment. An arg of the wrong type for its kind makes the cast throw.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            BrazeGeofenceManager.j(arg as BrazeGeofence)
        }
        1 -> {
            a0_2.b(arg as FeatureFlag)
        }
        2 -> {
            a0_2.a(arg as a0_2)
        }
        3 -> {
            com.braze.managers.b_2.a(arg as com.braze.managers.b_2)
        }
        4 -> {
            b0_2.a(arg as ServerConfigRequest)
        }
        5 -> {
            com.braze.managers.h_2.a(arg as com.braze.managers.h_2)
        }
        6 -> {
            i0_2.a(arg as com.braze.models.push.a_2)
        }
        7 -> {
            com.braze.managers.r_2.a(arg as com.braze.managers.r_2)
        }
        8 -> {
            s0_2.a(arg as o0_2)
        }
        9 -> {
            s0_2.a(arg as com.braze.events.internal.t_2)
        }
        10 -> {
            com.braze.managers.y_2.b(arg as com.braze.models.dust.e_2)
        }
        11 -> {
            com.braze.managers.y_2.a(arg as com.braze.models.dust.d_2)
        }
        12 -> {
            com.braze.managers.z_2.a(arg as Set<*>)
        }
        14 -> {
            val node = arg as DirectionalDelegateNode
            // Looks up the value stored under SessionApiPath for this node; the nullable cast lets
            // a missing value pass through as null.
            val localState = NodeLocals.getCurrentValueOf(node, StateFetchKey.SessionApiPath) as ApiClient?
            node.interactionState = localState
            // A null state leaves delegateFromState null as well, so the two fields are cleared or
            // set together.
            node.delegateFromState = localState?.let { SessionSnapshot(it.PlayerConfig, it.NewRelicAgent, it.Protocol, it.Preload) }
            Unit
        }
        // tryReceive never suspends; getOrNull gives null when the channel is empty or closed, and
        // any non-null element must be a ChannelItem.
        15 -> {
            (arg as Channel<*>).tryReceive().getOrNull() as ChannelItem?
        }
        16 -> {
            (arg as StreamState).currentValue
        }
        // The cancel action is tracked before j(false, false) runs on the same dialog.
        18 -> {
            (arg as ExternalLinkDialog).trackEvent(
                AnalyticsEvent.EXTERNAL_LINK_OPENING_ALERT_ACTION,
                DialogAction.CANCEL.key
            )
            (arg as ExternalLinkDialog).j(false, false)
        }
        19 -> {
            (arg as AlertDialog).j(false, false)
        }
        20 -> {
            com.braze.models.outgoing.g_2.a(arg as DeviceKey)
        }
        22 -> {
            com.braze.models.outgoing.event.a_2.b(arg as com.braze.models.o_2)
        }
        23 -> {
            (arg as DownloadDialogFragment).apply {
                j(false, false)
                // The dismissal callback fires only when presenter is non-null, and its listener
                // must be a DialogCallbacks or the cast throws.
                presenter?.let { (it.listener as DialogCallbacks).onDismissed.invoke() }
            }
            Unit
        }
        24 -> {
            (arg as RatingDialog).apply {
                j(false, false)
                presenter?.let { (it.listener as DialogCallbacks).onDismissed.invoke() }
            }
            Unit
        }
        25 -> {
            (arg as ComposeDialogFragment).apply {
                j(false, false)
                // Follows the same pattern as the two branches above, but reaches the listener
                // through host instead of presenter.
                host?.let { (it.listener as DialogCallbacks).onDismissed.invoke() }
            }
            Unit
        }
        else -> {
            (arg as PickerDialogFragment).j(false, false)
        }
    }
}
