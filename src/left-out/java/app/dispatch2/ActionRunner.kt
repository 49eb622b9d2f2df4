/*
 * ActionRunner is a no-argument function that holds one payload and an integer kind. Its invoke
 * method casts the payload to the type that kind expects and passes it to a single call, so a
 * wrong pairing fails only when invoke runs. Most cases return the called function's result. The
 * fragment, job-cancelling and state-setting cases return Unit. Any kind without its own case,
 * including 8 and every value above 28, falls to the else branch, which casts to f0_2 and calls d.
 */
package app.dispatch2

import D.q0_2

import G0.g_2

import J.w_2

import N4.U_2

import Q.L0_2
import Q.f0_2

import android.app.NotificationChannel
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.braze.enums.CardKey
import com.braze.models.push.BrazeNotificationPayload
import com.braze.push.BrazeFirebaseMessagingService
import com.braze.push.BrazeNotificationActionUtils
import com.braze.push.BrazeNotificationStyleFactory
import com.braze.push.BrazeNotificationUtils
import com.braze.push.BrazePushReceiver
import com.braze.requests.m
import com.braze.storage.e0
import com.braze.storage.p_2
import com.google.firebase.messaging.z_2

import detail.DetailFragment

import dialog.ConfirmFragment
import dialog.NoticeFragment

import host.HostFragment

import info.InfoFragment

import l1.j_2

import org.openedx.app.AppNavigator

import profile.ProfileForm

import y0.x_2

/**
 * kind picks the action and payload must have the type that case casts to. Otherwise invoke throws
 * ClassCastException.
 */
class ActionRunner(
    val kind: Int,
    val payload: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        val p = payload
        return when (kind) {
            0 -> BrazeFirebaseMessagingService.g(p as z_2)
            1 -> BrazeFirebaseMessagingService.a(p as Map<*, *>)
            2 -> BrazeNotificationActionUtils.a(p as BrazeNotificationPayload.ActionButton)
            3 -> BrazeNotificationStyleFactory.r(p as BrazeNotificationPayload.ConversationMessage)
            4 -> BrazeNotificationUtils.w(p as NotificationChannel)
            5 -> BrazePushReceiver.d(p as NotificationManagerCompat)
            // Cases 6, 10, 11 and 25 all call R() on the hosting activity's support fragment
            // manager, each for a different fragment type. requireActivity throws
            // IllegalStateException when the fragment is not attached to an activity.
            6 -> {
                (p as DetailFragment).requireActivity().supportFragmentManager.R()
                Unit
            }
            7 -> (p as w_2).h()
            9 -> com.braze.requests.h_2.a(p as com.braze.requests.n_2)
            10 -> {
                (p as ConfirmFragment).requireActivity().supportFragmentManager.R()
                Unit
            }
            11 -> {
                (p as NoticeFragment).requireActivity().supportFragmentManager.R()
                Unit
            }
            12 -> com.braze.requests.framework.b_2.a(p as com.braze.requests.framework.h_2)
            13 -> com.braze.requests.framework.e_2.a(p as com.braze.requests.framework.g_2)
            14 -> com.braze.requests.framework.f_2.b(p as com.braze.models.response.a_2)
            // Cases 15 and 26 return the payload itself, once it has passed the type check.
            15 -> p as g_2
            16 -> {
                W4.b_2.a(p as N4.E_2)
                Unit
            }
            17 -> {
                // In case 17, field d supplies the database and b the context, and c and f are
                // passed to N4.v_2.b at the end. Job cancellation comes first and the statement
                // block second. If either throws, N4.v_2.b is skipped.
                val work = p as U_2
                val database = work.d
                val sdk = Build.VERSION.SDK_INT
                val context = work.b
                // On SDK 34 and above, cancelAll runs first. The per-job cancellation below runs
                // on every version.
                if (sdk >= 34) {
                    Q4.c_2.b(context).cancelAll()
                }
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                val jobs = Q4.g_2.e(context, jobScheduler)
                // A null or empty job list skips the loop. Otherwise each job's id is passed to
                // Q4.g_2.b.
                if (jobs != null && !jobs.isEmpty()) {
                    for (job in jobs) {
                        Q4.g_2.b(jobScheduler, (job as JobInfo).id)
                    }
                }
                // The dao's field a and field n supply the two objects used below. The statement
                // obtained from n is compiled once and handed back in the outer finally.
                val dao = database.C()
                val roomDatabase = dao.a
                roomDatabase.b()
                val statement = dao.n
                val compiled = statement.a()
                try {
                    roomDatabase.c()
                    // i() is in a finally block, so it runs even if f() throws. In that case v()
                    // is skipped.
                    try {
                        compiled.f()
                        roomDatabase.v()
                    } finally {
                        roomDatabase.i()
                    }
                } finally {
                    // The compiled statement is handed back to statement even when the inner block
                    // throws.
                    statement.d(compiled)
                }
                N4.v_2.b(work.c, database, work.f)
                Unit
            }
            18 -> com.braze.requests.framework.queue.d_2.a(p as m)
            19 -> {
                ((p as HostFragment).getModel().router as AppNavigator).openScreen(p.requireActivity().supportFragmentManager)
                Unit
            }
            20 -> {
                (p as O.b_2).let { it.Q.invoke(!(it.M)) }
                Unit
            }
            21 -> com.braze.requests.util.b_2.a(p as com.braze.requests.util.b_2)
            22 -> e0.a(p as e0)
            // p_2.a always receives true as its first argument, together with the card key.
            23 -> p_2.a(true, p as CardKey)
            24 -> com.braze.storage.t_2.a(p as Map.Entry<*, *>)
            25 -> {
                (p as InfoFragment).requireActivity().supportFragmentManager.R()
                Unit
            }
            26 -> p as j_2
            27 -> {
                (p as C.m).a.value = C.m.a_2.a_3.a
                Unit
            }
            // The payload is wrapped in a new L0_2, and that object is returned instead of a call
            // result.
            28 -> L0_2(p as q0_2)
            else -> (p as f0_2).d()
        }
    }
}
