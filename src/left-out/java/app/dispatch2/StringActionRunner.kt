/*
 * Calls one static Braze method on the stored string, picked by an integer kind, and returns that
 * method's result. Each branch passes the string alone, except kind 22, which also passes a fixed
 * second string. No branch catches what the called method throws.
 */
package app.dispatch2

// The part of StringActionRunner (src/main/java/app/dispatch2/StringActionRunner.kt) that cannot compile:
// the Braze branches name Braze internals under minified names that its published API does not expose.

import com.braze.push.BrazeFirebaseMessagingService
import com.braze.push.BrazeNotificationActionUtils
import com.braze.push.BrazeNotificationStyleFactory
import com.braze.push.BrazeNotificationUtils
import com.braze.push.BrazePushReceiver
import com.braze.requests.l_2
import com.braze.storage.e0
import com.braze.storage.f0_2
import com.braze.storage.h0_2
import com.braze.storage.j_2
import com.braze.storage.p_2

import app.catalog.CatalogFragment

/**
 * Implements () -> Any?, so an instance can be handed anywhere a no-argument callback is expected
 * and run later with its bound text and kind.
 */
class StringActionRunner(
    val text: String,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val s = text
        return when (kind) {
            0 -> BrazeFirebaseMessagingService.l(s)
            1 -> BrazeFirebaseMessagingService.f(s)
            2 -> BrazeFirebaseMessagingService.c(s)
            3 -> BrazeFirebaseMessagingService.i(s)
            4 -> BrazeFirebaseMessagingService.e(s)
            5 -> BrazeFirebaseMessagingService.b(s)
            6 -> BrazeNotificationActionUtils.k(s)
            7 -> BrazeNotificationActionUtils.j(s)
            8 -> BrazeNotificationStyleFactory.n(s)
            9 -> BrazeNotificationUtils.d(s)
            10 -> BrazeNotificationUtils.T(s)
            11 -> BrazeNotificationUtils.q(s)
            12 -> BrazeNotificationUtils.s(s)
            13 -> BrazeNotificationUtils.B(s)
            14 -> BrazeNotificationUtils.t(s)
            15 -> BrazePushReceiver.p(s)
            16 -> BrazePushReceiver.g(s)
            17 -> BrazePushReceiver.l(s)
            18 -> com.braze.requests.b_2.a(s)
            19 -> com.braze.requests.d_2.a(s)
            20 -> l_2.b(s)
            22 -> e0.a(s, "37.0.0")
            23 -> f0_2.a(s)
            24 -> h0_2.a(s)
            25 -> j_2.a(s)
            26 -> p_2.c(s)
            27 -> p_2.e(s)
            // There is no branch for 21, so kind 21 lands here along with every kind above 28 and
            // every negative one, and all of them reach p_2.i.
            28 -> p_2.f(s)
            else -> p_2.i(s)
        }
    }
}
