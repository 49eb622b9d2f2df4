/*
 * Runs one of many background jobs chosen by an integer opcode; most of them read or reset static
 * fields held by other classes. Nearly every branch follows one guard pattern: the work runs only
 * when L6.a_2.b returns false for a given class or object, and any Throwable caught is handed to
 * L6.a_2.a together with that same class or object instead of escaping run. Several branches
 * restore values from shared preferences, such as a saved session, a model cache with its
 * timestamp or stored bindings, and write them into static fields. Opcode 18 and the default
 * branch gather purchase lists and pass each one to y6.d_2.a.
 */
package app.tasks

import android.app.ActivityManager
import android.os.Build
import android.preference.PreferenceManager

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper

import java.util.UUID

import kotlinx.coroutines.test.internal.TestMainDispatcherFactory

import n6.N_2

import org.json.JSONException
import org.json.JSONObject

/** Runnable whose work is selected by [opcode]. */
class TaskRunnable(private val opcode: Int) : Runnable {
    @Suppress(
        "UNCHECKED_CAST",
        "UNUSED_VARIABLE",
        "PropertyName",
        "FunctionName",
    )
    override fun run() {
        when (opcode) {
            0 -> y6.s_2.d()
            1 -> {
                // The branch acts only while A6.e_2.h is null. Because a failed restore stores
                // null again, a later run tries once more.
                if (A6.e_2.h == null) {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(N_2.a())
                    val savedSessionStartTime = prefs.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                    val savedSessionEndTime = prefs.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                    val savedSessionId = prefs.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    var info: A6.q_2? = null

                    // A session is rebuilt only when both saved times are non-zero and an id
                    // exists; otherwise info stays null and null is stored.
                    if (savedSessionStartTime != 0L && savedSessionEndTime != 0L && savedSessionId != null) {
                        info = A6.q_2(savedSessionStartTime, savedSessionEndTime)
                        info.d = prefs.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        var sourceAppInfo: A6.t_2? = null
                        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(N_2.a())
                        if (sharedPrefs.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val ci = sharedPrefs.getString(
                                "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                null,
                            )
                            val extras = sharedPrefs.getBoolean(
                                "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                false,
                            )
                            // The source info is attached only when the calling-package key
                            // exists; otherwise info.f is set to null.
                            sourceAppInfo = A6.t_2(ci, extras)
                        }
                        info.f = sourceAppInfo
                        // info.e gets the current time, not a saved value.
                        info.e = System.currentTimeMillis()
                        // UUID.fromString throws IllegalArgumentException on a malformed saved id,
                        // and this branch has no catch, so the error leaves run and A6.e_2.h is
                        // not assigned.
                        info.c = UUID.fromString(savedSessionId)
                    }
                    A6.e_2.h = info
                }
            }
            2 -> {
                val featureManager = B6.k_2.a
                if (!L6.a_2.b(B6.k_2::class.java)) {
                    try {
                        val prefs = N_2.a().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                        val savedResult = prefs.getString("models", null)
                        var resultJson: JSONObject
                        // A null or empty stored string gives an empty object, which fails the
                        // length check below and so counts as stale.
                        if (savedResult != null && savedResult.isEmpty().not()) {
                            resultJson = JSONObject(savedResult)
                        } else {
                            resultJson = JSONObject()
                        }
                        val lastTimestamp = prefs.getLong("model_request_timestamp", 0L)

                        var isFresh = false
                        // The cache is reused only when G6.B_2.b allows ModelRequest, the cache is
                        // non-empty, the guard passes and a timestamp exists. For example, a
                        // timestamp exactly 259200000 ms (72 hours) old fails the strict less-than
                        // check and is already stale.
                        if (G6.B_2.b(G6.y_2.ModelRequest) && resultJson.length() != 0) {
                            if (!L6.a_2.b(featureManager) && lastTimestamp != 0L) {
                                try {
                                    // Stored models are reused for three days.
                                    isFresh = System.currentTimeMillis() - lastTimestamp < 259200000L
                                } catch (th: Throwable) {
                                    L6.a_2.a(featureManager, th)
                                }
                            }
                        }
                        if (!isFresh) {
                            // If the fetch returns null, run returns at once: nothing is saved or
                            // applied and the old cache stays as it was.
                            resultJson = featureManager.c() ?: return
                            // The new result and the current time are saved together, so the next
                            // run measures freshness from this fetch.
                            prefs.edit()
                                .putString("models", resultJson.toString())
                                .putLong("model_request_timestamp", System.currentTimeMillis())
                                .apply()
                        }

                        // a and then b run on the models whether they came from the cache or from
                        // a fresh fetch.
                        featureManager.a(resultJson)
                        featureManager.b()
                    } catch (e: Exception) {
                    } catch (th: Throwable) {
                        L6.a_2.a(B6.k_2::class.java, th)
                    }
                }
            }
            3 -> {
                if (!L6.a_2.b(B6.k_2::class.java)) {
                    try {
                        E6.d_2.a()
                    } catch (th: Throwable) {
                        L6.a_2.a(B6.k_2::class.java, th)
                    }
                }
            }
            4 -> {
                if (!L6.a_2.b(B6.k_2::class.java)) {
                    try {
                        // The inner block reports to z6.c_2 and catches every Throwable, so the
                        // outer catch only sees errors from the outer guard call itself.
                        if (!L6.a_2.b(z6.c_2::class.java)) {
                            try {
                                z6.c_2.b = true
                                z6.c_2.c = G6.D_2.b("FBSDKFeatureIntegritySample", N_2.b(), false)
                            } catch (th: Throwable) {
                                L6.a_2.a(z6.c_2::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        L6.a_2.a(B6.k_2::class.java, th)
                    }
                }
            }
            5 -> {
                if (!L6.a_2.b(E6.d_2::class.java)) {
                    try {
                        // Once the flag is true, later runs skip E6.d_2.a.b().
                        val started = E6.d_2.b
                        if (!started.get()) {
                            started.set(true)
                            E6.d_2.a.b()
                        }
                    } catch (th: Throwable) {
                        L6.a_2.a(E6.d_2::class.java, th)
                    }
                }
            }
            6 -> {
                // running is read before the guard but cleared only when the guard passes; if the
                // work is skipped, the flag keeps its value.
                val running = G6.U_2.d
                if (!L6.a_2.b(G6.U_2::class.java)) {
                    var crashed: Throwable? = null
                    try {
                        val activeApps = G6.U_2.c
                        val size = activeApps.size
                        var i = 0
                        while (i < size) {
                            // Each element is called with true. A throw stops the loop, so later
                            // elements are not called, and the error is reported only after the
                            // flag is cleared.
                            val app = activeApps[i]
                            i++
                            val currentApp = app as G6.U_2.e_2
                            currentApp.a(true)
                        }
                    } catch (th: Throwable) {
                        crashed = th
                    } finally {
                        // Clearing in finally resets the flag even when a call throws.
                        running.set(false)
                    }
                    if (crashed != null) {
                        L6.a_2.a(G6.U_2::class.java, crashed)
                    }
                }
            }
            7 -> {
                if (!L6.a_2.b(J6.a_2::class.java)) {
                    try {
                        val context = N_2.a()
                        // "activity" is the value of Context.ACTIVITY_SERVICE, which is why the
                        // cast to ActivityManager holds.
                        val manager = context.getSystemService("activity") as ActivityManager
                        J6.a_2.a(manager)
                    } catch (th: Exception) {
                    } catch (th: Throwable) {
                        L6.a_2.a(J6.a_2::class.java, th)
                    }
                }
            }
            // Opcodes 8 and 10 do nothing.
            8 -> {
            }
            9 -> {
                val allRoots = b1.D_2.t1
                // The loop runs under the collection's monitor and uses its array a and count b
                // directly.
                synchronized(allRoots) {
                    // Below API 30, each root's showLayoutBounds is recomputed and only roots
                    // whose value changed are passed to p. From API 30 on, every root is passed
                    // without comparing.
                    if (Build.VERSION.SDK_INT < 30) {
                        val elements = allRoots.a
                        val size = allRoots.b
                        var i = 0
                        while (i < size) {
                            val element = elements[i] as b1.D_2
                            val prevSetting = element.showLayoutBounds
                            element.showLayoutBounds = b1.r_2.a()
                            if (prevSetting != element.showLayoutBounds) {
                                b1.D_2.p(element.root)
                            }
                            i++
                        }
                    } else {
                        val elements = allRoots.a
                        val size = allRoots.b
                        var i = 0
                        while (i < size) {
                            b1.D_2.p((elements[i] as b1.D_2).root)
                            i++
                        }
                    }
                }
            }
            10 -> {
            }
            11 -> DefaultInAppMessageViewWrapper.q()
            12 -> TestMainDispatcherFactory.b()
            13 -> o6.e_2.a()
            14 -> {
                if (!L6.a_2.b(o6.n_2::class.java)) {
                    try {
                        // o6.n_2.e is cleared first; d is then called with TIMER unless o6.t_2.c()
                        // reports EXPLICIT_ONLY.
                        o6.n_2.e = null
                        if (o6.t_2.c() != o6.q_2.EXPLICIT_ONLY) {
                            o6.n_2.d(o6.y_2.TIMER)
                        }
                    } catch (th: Throwable) {
                        L6.a_2.a(o6.n_2::class.java, th)
                    }
                }
            }
            15 -> {
                if (!L6.a_2.b(o6.n_2::class.java)) {
                    try {
                        // The current cache goes to o6.o_2.b and is then replaced by a new o6.j_2,
                        // so later writes through o6.n_2.c reach the new object.
                        val cachedEvents = o6.n_2.c
                        o6.o_2.b(cachedEvents)
                        o6.n_2.c = o6.j_2()
                    } catch (th: Throwable) {
                        L6.a_2.a(o6.n_2::class.java, th)
                    }
                }
            }
            16 -> {
                // The set removes duplicates, so G6.K_2.k runs once per distinct name even when
                // several entries share it.
                val featureNames = HashSet<String>()
                var eventList: Set<*>? = null
                if (!L6.a_2.b(o6.n_2::class.java)) {
                    try {
                        val cachedEvents = o6.n_2.c
                        eventList = cachedEvents.e()
                    } catch (th: Throwable) {
                        L6.a_2.a(o6.n_2::class.java, th)
                    }
                }
                // A skipped guard or a caught error leaves eventList null, and orEmpty turns that
                // into zero calls.
                val events = (eventList as Set<o6.d_2>?).orEmpty()
                for (feature in events) {
                    featureNames.add(feature.a)
                }
                for (featureName in featureNames) {
                    G6.K_2.k(featureName, true)
                }
            }
            17 -> {
                if (!L6.a_2.b(p6.a_2::class.java)) {
                    try {
                        val context = N_2.a()
                        val device = G6.a_2.a_3.a(context)
                        // The work runs when no device info is found or its e flag is false. In
                        // that case p6.a_2.b is set to true even if loading the bindings failed.
                        if (device == null || !device.e) {
                            val abTestingManager = p6.a_2.a
                            if (!L6.a_2.b(abTestingManager)) {
                                try {
                                    val appInfo = G6.K_2.k(N_2.b(), false)
                                    if (appInfo != null) {
                                        val storedBindings = appInfo.j
                                        if (storedBindings != null) {
                                            try {
                                                val localMap = p6.d_2.a()
                                                // The map is cleared before parsing, so a
                                                // JSONException leaves it empty rather than holding
                                                // the older entries.
                                                localMap.clear()
                                                val jsonObj = JSONObject(storedBindings)
                                                p6.c_2.a(jsonObj)
                                            } catch (e: JSONException) {
                                            }
                                        }
                                    }
                                } catch (th: Throwable) {
                                    L6.a_2.a(abTestingManager, th)
                                }
                            }
                            p6.a_2.b = true
                        }
                    } catch (th: Throwable) {
                        L6.a_2.a(p6.a_2::class.java, th)
                    }
                }
            }
            18 -> {
                val context = N_2.a()
                // The history from y6.p_2.f is used first; only an empty list triggers a second
                // query through y6.p_2.a.
                val purchaseHistory = y6.p_2.f(context, y6.d_2.i)
                var finalPurchases: ArrayList<*>? = purchaseHistory

                if (purchaseHistory.isEmpty()) {
                    val purchaseProductType = y6.d_2.i
                    // result stays null when the guard skips the work or an error is caught, and
                    // that null is what gets passed on.
                    var result: ArrayList<*>? = null
                    if (!L6.a_2.b(y6.p_2::class.java)) {
                        try {
                            val historyResult = ArrayList<Any?>()
                            if (purchaseProductType != null) {
                                val queryManager = y6.p_2.a
                                val inAppBillingObj = queryManager.b(context, "com.android.vending.billing.IInAppBillingService")
                                // The second query runs only when the billing service object is
                                // found and c finds getPurchaseHistory on it; otherwise an empty
                                // list is used.
                                if (inAppBillingObj != null && queryManager.c(inAppBillingObj, "getPurchaseHistory") != null) {
                                    val serviceObj = queryManager.d(context, purchaseProductType)
                                    result = queryManager.a(serviceObj)
                                } else {
                                    result = historyResult
                                }
                            } else {
                                result = historyResult
                            }
                        } catch (th: Throwable) {
                            L6.a_2.a(y6.p_2::class.java, th)
                        }
                    }
                    finalPurchases = result
                }
                val eventCache = y6.d_2.a

                // This list is passed with false, while the default branch passes its second list
                // with true.
                y6.d_2.a(eventCache, context, finalPurchases, false)
            }
            else -> {
                // The default branch always reports the plain history first. It then queries with
                // "subs" and reports that list with true, passing null if the guard skipped the
                // work or the query threw.
                val context = N_2.a()
                val purchaseHistory = y6.p_2.f(context, y6.d_2.i)

                val eventCache = y6.d_2.a

                y6.d_2.a(eventCache, context, purchaseHistory, false)

                val purchaseProductType = y6.d_2.i
                var subscriptionHistory: ArrayList<*>? = null
                if (!L6.a_2.b(y6.p_2::class.java)) {
                    try {
                        val queryManager = y6.p_2.a
                        val serviceObj = queryManager.e(context, purchaseProductType, "subs")
                        subscriptionHistory = queryManager.a(serviceObj)
                    } catch (th: Throwable) {
                        L6.a_2.a(y6.p_2::class.java, th)
                    }
                }

                y6.d_2.a(eventCache, context, subscriptionHistory, true)
            }
        }
    }
}
