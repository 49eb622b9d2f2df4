/*
 * DelegatingHandler bundles many unrelated behaviours into one class: cast session callbacks that
 * update and send analytics messages, notification payload readers over a Bundle, protobuf field
 * writers, content-provider configuration loaders, and helpers for scrolling, node sets, a
 * RecyclerView, a disk cache, Gson and table version counters. Each instance holds one integer tag
 * and one delegate, and every method casts the delegate to the type it needs. A caller may
 * therefore use only the methods that match the constructor that built the instance; any other
 * call fails its cast. The tag only changes behaviour in toString and loadConfiguration, and the
 * mutable delegate is the only state the methods share.
 */
package app.delegate

import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.datastore.preferences.protobuf.O_2
import androidx.datastore.preferences.protobuf.g0_2
import androidx.datastore.preferences.protobuf.h_2
import androidx.datastore.preferences.protobuf.s_2
import androidx.datastore.preferences.protobuf.t0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView

import cast.CastingContext
import cast.CastingSession
import cast.SessionBase
import cast.SessionEventListener
import checks.Guards

import com.google.android.gms.internal.cast.E3_2
import com.google.android.gms.internal.cast.H6_2
import com.google.android.gms.internal.cast.M3_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.cast.R6_2
import com.google.android.gms.internal.cast.W1_2
import com.google.android.gms.internal.cast.Y2_2
import com.google.android.gms.internal.cast.m6
import com.google.android.gms.internal.cast.r7_2
import com.google.android.gms.internal.cast.x2_2
import com.google.android.gms.internal.cast.x6_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.L2_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.a2_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.r2_2
import com.google.android.gms.internal.measurement.y3_2
import com.google.gson.Gson
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.n_2
import com.google.gson.reflect.TypeToken

import compat.FallbackContentInfo
import converter.ValueConverter
import disk.CacheEditor
import diskcache.DiskLruStore
import diskcache.SnapshotView
import diskcache.StoreEntry
import diskcache.StoreSnapshot
import http.ResponsePayload
import input.PlatformContentInfo
import logging.CastLogger
import maps.SmallArrayMap
import memory.CacheKey
import memory.CacheValue
import memory.StrongCache
import memory.WeakCache
import node.DepthComparator
import node.NodeTreeSet
import node.TreeNode
import profile.DiagnosticsListener
import profile.ProfileDiagnostics
import scroll.FlingTarget
import strings.StringConcat
import sync.ValueCollector
import util.Checks

import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.Optional
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONArray
import org.json.JSONException

// The tag selects which of the combined behaviours an instance provides (see toString and loadConfiguration).
class DelegatingHandler(@JvmField val tag: Int, @JvmField var delegate: Any?) : FlingTarget,
    SessionEventListener, y3_2, com.google.gson.u_2, com.google.gson.l_2, DiagnosticsListener,
    ValueConverter, StrongCache {

    /**
     * Leaves the delegate null, so every method that casts the delegate to a non-null type fails
     * on this instance; the Char only tells this overload apart from the primary constructor.
     */
    constructor(tag: Int, marker: Char) : this(tag, null)

    /**
     * Writes this handler into output.a, linking the output and the handler both ways;
     * writeLengthPrefixedMessage and writeGroupMessage later pass output.a, meaning this handler,
     * to the serializer rather than the raw output.
     */
    constructor(output: x6_2) : this(14, output) {
        val charset = R6_2.a
        output.a = this
    }

    /**
     * The null check runs before output.a is assigned, so a null output fails with
     * NullPointerException("output") and the handler is never linked; writeGroupField then hands
     * output.a, which is this handler, to its serializer.
     */
    constructor(output: L2_2?) : this(16, output) {
        val charset = c3_2.a
        if (output == null) throw NullPointerException("output")
        output.a = this
    }

    /**
     * O_2.a is called with the output and the name "output" before the back link is set;
     * writeField and writeGroup both write through this output.
     */
    constructor(output: s_2) : this(5, output) {
        O_2.a(output, "output")
        output.a = this
    }

    /**
     * The tag picks the delegate: 6 gets an empty AtomicReference, 11 gets an ArrayDeque of Long
     * with initial capacity 16 (used by peekScope, checkScope and checkComplete), and any other
     * tag gets a NodeTreeSet ordered by DepthComparator (used by add, removeNode and, for tag 3,
     * toString).
     */
    constructor(marker: Byte, tag: Int) : this(
        tag,
        when (tag) {
            6 -> AtomicReference<Any?>(null)
            11 -> ArrayDeque<Long>(16)
            else -> NodeTreeSet(DepthComparator.INSTANCE)
        }
    )

    /**
     * Copies the given Bundle, so later changes the caller makes to its own Bundle do not reach
     * the notification getters; a null Bundle throws NullPointerException("data") before the copy
     * is made.
     */
    constructor(bundle: Bundle?) : this(19, Bundle(bundle ?: throw NullPointerException("data")))

    /**
     * On API 25 and above the platform-backed content info is built; older devices get
     * FallbackContentInfo with the same three arguments plus 15.
     */
    constructor(uri: Uri?, clipDescription: ClipDescription?, uri2: Uri?) : this(
        4,
        if (Build.VERSION.SDK_INT >= 25) {
            PlatformContentInfo(uri, clipDescription, uri2)
        } else {
            FallbackContentInfo(uri, clipDescription, uri2, 15)
        }
    )

    /**
     * Creates one zero counter per table, e.g. tableCount 3 gives [0, 0, 0];
     * incrementTableVersions replaces this array as a whole and never edits it in place.
     */
    constructor(tableCount: Int) : this(28, MutableStateFlow(IntArray(tableCount)))

    /**
     * Stores the session on the delegate first, then passes the error code to W1_2.a;
     * onSessionStartFailed and onSessionResumeFailed follow the same two steps.
     */
    override fun onSessionEnded(session: SessionBase, error: Int) {
        val analytics: W1_2 = this.delegate as W1_2
        analytics.h = session as CastingSession
        W1_2.a(analytics, error)
    }

    /**
     * Every lookup returns null at this layer; entries stored through set go only to the delegate
     * WeakCache.
     */
    override fun get(key: CacheKey): CacheValue? {
        return null
    }

    /**
     * The delegate converter's result is wrapped with Optional.ofNullable, so a null conversion
     * becomes Optional.empty rather than null.
     */
    override fun convert(value: Any?): Any? {
        val body: ResponsePayload = value as ResponsePayload
        return Optional.ofNullable((this.delegate as ValueConverter).convert(body))
    }

    /**
     * Asks each factory in array order and returns true at the first match; an empty array gives
     * false.
     */
    override fun a(c1: Class<*>): Boolean {
        val factories: Array<y3_2> = this.delegate as Array<y3_2>
        for (factory in factories) {
            if (factory.a(c1)) {
                return true
            }
        }
        return false
    }

    /**
     * Stays consistent with a(c1): the first factory in array order that accepts the class builds
     * the result, so earlier entries take precedence over later ones. With no match, it throws
     * UnsupportedOperationException naming the class, e.g. "No factory is available for message
     * type: com.example.Foo".
     */
    override fun d(c1: Class<*>): K3_2 {
        val factories: Array<y3_2> = delegate as Array<y3_2>
        for (factory in factories) {
            if (factory.a(c1)) {
                return factory.d(c1)
            }
        }
        throw UnsupportedOperationException("No factory is available for message type: ".plus(c1.getName()))
    }

    /**
     * Forwards to the delegate WeakCache and adds Q5_2.z(bitmap) as a fourth argument computed
     * from the bitmap.
     */
    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        (delegate as WeakCache).set(key, bitmap, extras, Q5_2.z(bitmap))
    }

    /**
     * Only records the session; nothing is sent at this stage.
     */
    override fun onSessionEnding(session: SessionBase) {
        (delegate as W1_2).h = session as CastingSession
    }

    override fun onSessionStartFailed(session: SessionBase, error: Int) {
        val analytics: W1_2 = delegate as W1_2
        analytics.h = session as CastingSession
        W1_2.a(analytics, error)
    }

    override fun onSessionResumeFailed(session: SessionBase, error: Int) {
        val analytics: W1_2 = this.delegate as W1_2
        analytics.h = session as CastingSession
        W1_2.a(analytics, error)
    }

    /**
     * Picks the state for the resumed session in three steps: keep the current g if
     * analytics.g(sessionId) accepts it, else try to restore one from SharedPreferences, else
     * build a fresh one. A single message carrying two added events is then sent with code 226.
     */
    override fun onSessionResuming(session: SessionBase, sessionId: String) {
        val castingSession: CastingSession = session as CastingSession
        val logger: CastLogger = W1_2.j
        logger.debug("onSessionResuming with sessionId = %s", sessionId)
        val analytics: W1_2 = this.delegate as W1_2
        analytics.h = castingSession
        val sharedPreferences: SharedPreferences? = analytics.f
        if (analytics.g(sessionId)) {
            logger.debug("Use the existing ApplicationAnalyticsSession if it is available and valid.")
            // The check throws if g is null, even though analytics.g(sessionId) has just accepted
            // it.
            Guards.checkNotNull(analytics.g)
        } else {
            var restored: x2_2? = null
            // Restoring needs the preferences plus every key in the nested chain (application_id,
            // receiver_metrics_id, analytics_session_id, event_sequence_number,
            // receiver_session_id). If any key in that chain is absent, restored stays null. The
            // last three fields are read with defaults and no contains check.
            if (sharedPreferences != null) {
                val candidate: x2_2 = x2_2(analytics.b)
                // Read before any key check, but the value is used only when the whole chain of
                // keys is present.
                candidate.i = sharedPreferences.getBoolean("is_output_switcher_enabled", false)
                if (sharedPreferences.contains("application_id")) {
                    candidate.b = sharedPreferences.getString("application_id", "")
                    if (sharedPreferences.contains("receiver_metrics_id")) {
                        candidate.c = sharedPreferences.getString("receiver_metrics_id", "")
                        if (sharedPreferences.contains("analytics_session_id")) {
                            candidate.d = sharedPreferences.getLong("analytics_session_id", 0L)
                            if (sharedPreferences.contains("event_sequence_number")) {
                                candidate.e = sharedPreferences.getInt("event_sequence_number", 0)
                                if (sharedPreferences.contains("receiver_session_id")) {
                                    candidate.f = sharedPreferences.getString("receiver_session_id", "")
                                    candidate.g = sharedPreferences.getInt("device_capabilities", 0)
                                    candidate.h = sharedPreferences.getString("device_model_name", "")
                                    candidate.j = sharedPreferences.getInt("analytics_session_start_type", 0)

                                    restored = candidate
                                }
                            }
                        }
                    }
                }
            }
            // g is overwritten even when restoring failed, so a null here sends control to the
            // fresh-session branch below.
            analytics.g = restored
            if (analytics.g(sessionId)) {
                logger.debug("Use the restored ApplicationAnalyticsSession if it is valid.")
                Guards.checkNotNull(analytics.g)
                // The shared static l continues from the restored d, e.g. a restored d of 41 sets
                // l to 42.
                x2_2.l = analytics.g.d + 1L
            } else {
                logger.debug("The restored ApplicationAnalyticsSession is not valid, create a new one.")
                val newSession: x2_2 = x2_2(analytics.b)
                // In this branch the shared static counter l goes up by one.
                x2_2.l += 1L
                analytics.g = newSession
                val currentSession: CastingSession? = analytics.h
                // Copies the output-switcher setting from the current session; with no current
                // session it is false.
                newSession.i = currentSession != null && currentSession.settings.outputSwitcherEnabled
                // CastingContext is read only after the main-thread checks pass, so calling this
                // callback from another thread throws before the fresh session's b is set.
                Guards.checkMainThread("Must be called from the main thread.")
                val castingContext: CastingContext = CastingContext.instance
                Guards.checkNotNull(castingContext)
                Guards.checkMainThread("Must be called from the main thread.")
                newSession.b = castingContext.options.receiverApplicationId
                val analyticsSession: x2_2 = analytics.g
                Guards.checkNotNull(analyticsSession)
                analyticsSession.f = sessionId
            }
        }
        Guards.checkNotNull(analytics.g)
        // Builds the message from g, which is non-null on every path above. The first event gets
        // E3_2.v with 10 and goes through builder.g; the second gets E3_2.t with true and is
        // attached through M3_2.t.
        val builder = analytics.c.b(analytics.g)
        val typeEvent: H6_2 = E3_2.p(builder.e())
        typeEvent.d()
        E3_2.v(typeEvent.b as E3_2, 10)
        builder.g(typeEvent.b() as E3_2)
        val resumeEvent: H6_2 = E3_2.p(builder.e())
        resumeEvent.d()
        E3_2.t(resumeEvent.b as E3_2, true)
        builder.d()
        M3_2.t(builder.b as M3_2, resumeEvent.b() as E3_2)
        val message: M3_2 = builder.b() as M3_2
        analytics.a.a(message, 226)
    }

    /**
     * The order matters: the session is stored and analytics.c() runs before the message is built
     * from g. W1_2.b runs after sending with code 225, and then the d callbacks are removed from
     * e.
     */
    override fun onSessionSuspended(session: SessionBase, reason: Int) {
        val castingSession: CastingSession = session as CastingSession
        W1_2.j.debug("onSessionSuspended with reason = %d", reason)
        val analytics: W1_2 = (delegate as W1_2)
        analytics.h = castingSession
        analytics.c()
        Guards.checkNotNull(analytics.g)
        val message: M3_2 = analytics.c.a(analytics.g, reason)
        analytics.a.a(message, 225)
        W1_2.b(analytics)
        analytics.e.removeCallbacks(analytics.d)
    }

    /**
     * The wasSuspended flag is copied into the event through E3_2.t. The message is sent with code
     * 227, after which W1_2.b runs and analytics.e() is called, matching the order in
     * onSessionStarted.
     */
    override fun onSessionResumed(session: SessionBase, wasSuspended: Boolean) {
        val castingSession: CastingSession = session as CastingSession
        val logger: CastLogger = W1_2.j
        logger.debug("onSessionResumed with wasSuspended = %b", wasSuspended)
        val analytics: W1_2 = (delegate as W1_2)
        analytics.h = castingSession
        analytics.c()
        Guards.checkNotNull(analytics.g)
        val builder = analytics.c.b(analytics.g)
        val resumeEvent: H6_2 = E3_2.p(builder.e())
        resumeEvent.d()
        E3_2.t(resumeEvent.b as E3_2, wasSuspended)
        builder.d()
        M3_2.t(builder.b as M3_2, resumeEvent.b() as E3_2)
        val message: M3_2 = builder.b() as M3_2
        analytics.a.a(message, 227)
        W1_2.b(analytics)
        analytics.e()
    }

    /**
     * Unlike onSessionResuming there is no validity check; g gets the new session id straight away
     * and the message is sent with code 222.
     */
    override fun onSessionStarted(session: SessionBase, sessionId: String) {
        val castingSession: CastingSession = session as CastingSession
        val logger: CastLogger = W1_2.j
        logger.debug("onSessionStarted with sessionId = %s", sessionId)
        val analytics: W1_2 = (delegate as W1_2)
        analytics.h = castingSession
        analytics.c()
        val analyticsSession: x2_2 = analytics.g
        analyticsSession.f = sessionId
        val message: M3_2 = analytics.c.b(analyticsSession).b() as M3_2
        analytics.a.a(message, 222)
        W1_2.b(analytics)
        analytics.e()
    }

    /**
     * An existing g only triggers a warning; analytics.d() is called next, and the code after it
     * reads g without a null check.
     */
    override fun onSessionStarting(session: SessionBase) {
        val castingSession: CastingSession = session as CastingSession
        val logger: CastLogger = W1_2.j
        logger.debug("onSessionStarting")
        val analytics: W1_2 = (delegate as W1_2)
        analytics.h = castingSession
        if (analytics.g != null) {
            Log.w(logger.tag, logger.format("Start a session while there's already an active session. Create a new one.", arrayOf<Any?>()))
        }
        analytics.d()
        val eventFactory: Y2_2 = analytics.c
        val analyticsSession: x2_2 = analytics.g
        val builder = eventFactory.b(analyticsSession)
        // The extra type event with value 17 is added only when the session's j equals 1;
        // otherwise the plain message is sent with code 221.
        if (analyticsSession.j == 1) {
            val typeEvent: H6_2 = E3_2.p(builder.e())
            typeEvent.d()
            E3_2.v(typeEvent.b as E3_2, 17)
            builder.g(typeEvent.b() as E3_2)
        }
        val message: M3_2 = builder.b() as M3_2
        analytics.a.a(message, 221)
    }

    override fun onDiagnosticReceived() {
        ProfileDiagnostics.LOG.onDiagnosticReceived()
    }

    /**
     * The result is logged before it is set as the receiver's result code.
     */
    override fun onResultReceived(code: Int, data: Any?) {
        ProfileDiagnostics.LOG.onResultReceived(code, data)
        val profileInstallReceiver: ProfileInstallReceiver = this.delegate as ProfileInstallReceiver
        profileInstallReceiver.setResultCode(code)
    }

    /**
     * Returns the view's vertical scroll factor with its sign flipped.
     */
    override fun scrollFactor(): Float {
        val nestedScrollView: NestedScrollView = delegate as NestedScrollView
        return -nestedScrollView.getVerticalScrollFactorCompat()
    }

    override fun stopFling() {
        val nestedScrollView: NestedScrollView = delegate as NestedScrollView
        nestedScrollView.d.abortAnimation()
    }

    /**
     * A zero velocity returns false and leaves a running fling untouched. Any other velocity
     * aborts the current animation first and then starts a new fling with the velocity truncated
     * toward zero, e.g. 1234.9f becomes 1234 and -0.5f becomes 0.
     */
    override fun startFling(velocity: Float): Boolean {
        return if (velocity == 0.0f) {
            false
        } else {
            stopFling()
            val nestedScrollView: NestedScrollView = delegate as NestedScrollView
            nestedScrollView.j(velocity.toInt())
            true
        }
    }

    /**
     * Only tag 3 prints the node set; every other tag uses the default Object string.
     */
    override fun toString(): String {
        return when (this.tag) {
            3 -> {
                val nodes: NodeTreeSet = delegate as NodeTreeSet
                nodes.toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun trimMemory(level: Int) {
    }

    /**
     * Checks.fail runs before the set is touched, so an unattached node is rejected before
     * insertion; the set orders nodes by DepthComparator.
     */
    fun add(node: TreeNode) {
        if (!node.isAttached()) Checks.fail("DepthSortedSet.add called on an unattached node")
        val nodes: NodeTreeSet = this.delegate as NodeTreeSet
        nodes.add(node)
    }

    /**
     * Applies the same attachment check as add; it returns whether the node was in the set.
     */
    fun removeNode(node: TreeNode): Boolean {
        if (!node.isAttached()) Checks.fail("DepthSortedSet.remove called on an unattached node")
        val nodes: NodeTreeSet = this.delegate as NodeTreeSet
        return nodes.remove(node)
    }

    /**
     * getChildAt gives null for an index with no child, so r and clearAnimation are skipped;
     * removeViewAt is still called with that index.
     */
    fun removeChildAt(index: Int) {
        val recyclerView: RecyclerView = this.delegate as RecyclerView
        val child: View? = recyclerView.getChildAt(index)
        if (child != null) {
            recyclerView.r(child)
            child.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    /**
     * Collecting a StateFlow never finishes normally, hence the Nothing return type; it ends only
     * by cancellation or by an exception from the collector.
     */
    suspend fun collectFlow(collector: ValueCollector): Nothing {
        (this.delegate as MutableStateFlow<*>).collect(collector)
    }

    /**
     * The edit is committed with complete(true) and the entry is read back under the store's
     * monitor, so both steps run as one block for code that locks the same store. A missing
     * snapshot gives null; otherwise the snapshot is wrapped in a SnapshotView.
     */
    fun lookupCache(): SnapshotView? {
        val editor: CacheEditor = delegate as CacheEditor
        val store: DiskLruStore = editor.cache as DiskLruStore
        val snapshot: StoreSnapshot? = synchronized(store) {
            editor.complete(true)
            store.get((editor.entry as StoreEntry).key)
        }
        if (snapshot != null) {
            return SnapshotView(snapshot)
        }
        return null
    }

    /**
     * The TypeToken is built before the null check; a null element returns null without calling
     * Gson. Otherwise the element is wrapped in f_2 and read through the adapter's Gson.
     */
    fun deserialize(element: n_2?, type: Class<*>): Any? {
        val gson: Gson = (this.delegate as TreeTypeAdapter<*>).c
        @Suppress("UNCHECKED_CAST")
        val token: TypeToken<Any?> = TypeToken.get(type as Type) as TypeToken<Any?>
        if (element == null) {
            return null
        }
        return gson.b(com.google.gson.internal.bind.f_2(element), token)
    }

    /**
     * Uses compare-and-set: each pass copies the current array, adds one to every index found in
     * tableIds, and retries if another writer has replaced the array in the meantime. For example
     * [0, 2, 5] with ids {1, 7} becomes [0, 3, 5], because ids outside the array are ignored. A
     * new array is needed because StateFlow compares values with equals, which for arrays means
     * identity, so an in-place change would not be emitted.
     */
    fun incrementTableVersions(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            val versions: MutableStateFlow<IntArray> = this.delegate as MutableStateFlow<IntArray>
            do {
                val current: IntArray = versions.value
                val length = current.size
                val updated = IntArray(length)
                for (i in 0 until length) {
                    updated[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
                }
            } while (!versions.compareAndSet(current, updated))
        }
    }

    /**
     * Tag 12 queries the resolver held by the j_2 loader directly. Every other tag goes through an
     * unstable ContentProviderClient from the a2_2 loader, which adds logging and handles a
     * provider that dies mid-read. Both paths return a map of column 0 to column 1, and the shared
     * empty map for every missing or empty result.
     */
    fun loadConfiguration(): Any {
        when (this.tag) {
            12 -> {
                val loader = this.delegate as com.google.android.gms.internal.auth.j_2
                val cursor: Cursor? =
                    loader.a.query(loader.b, com.google.android.gms.internal.auth.j_2.i, null, null, null)
                if (cursor == null) {
                    return Collections.EMPTY_MAP
                }
                try {
                    val count = cursor.count
                    if (count == 0) {
                        return Collections.EMPTY_MAP
                    }
                    // Up to 256 rows go into a SmallArrayMap sized to the count. Larger results
                    // use a HashMap with capacity equal to the count and load factor 1.0, e.g. 300
                    // rows give HashMap(300, 1.0f). A repeated key keeps the value from its last
                    // row.
                    val map: MutableMap<String?, String?> =
                        if (count <= 256) SmallArrayMap<String?, String?>(count) else HashMap(count, 1.0f)
                    while (cursor.moveToNext()) {
                        map[cursor.getString(0)] = cursor.getString(1)
                    }
                    return map
                } finally {
                    // The finally block closes the cursor on every exit, including the early
                    // return for a zero count.
                    cursor.close()
                }
            }
            else -> {
                val loader: a2_2 = this.delegate as a2_2
                val client: ContentProviderClient? = loader.a.acquireUnstableContentProviderClient(loader.b)
                if (client == null) {
                    Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values")
                    return Collections.EMPTY_MAP
                }
                try {
                    val cursor: Cursor? = client.query(loader.b, a2_2.i, null, null, null)
                    if (cursor == null) {
                        Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values")
                        return Collections.EMPTY_MAP
                    }
                    cursor.use {
                        val count = it.count
                        if (count == 0) {
                            return Collections.EMPTY_MAP
                        }
                        val map: MutableMap<String?, String?> =
                            if (count <= 256) SmallArrayMap<String?, String?>(count) else HashMap(count, 1.0f)
                        while (it.moveToNext()) {
                            map[it.getString(0)] = it.getString(1)
                        }
                        // If the loop stopped before passing the last row, the rows read so far
                        // are dropped and the empty map is returned, so a partial read never
                        // yields a partial configuration.
                        if (it.isAfterLast) {
                            return map
                        }
                        Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values")
                        return Collections.EMPTY_MAP
                    }
                } catch (e: RemoteException) {
                    Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e)
                    return Collections.EMPTY_MAP
                } finally {
                    // The client is released on every path after it was acquired, including a
                    // RemoteException and the early return for a null cursor.
                    client.release()
                }
            }
        }
    }

    /**
     * Compares the top of the scope stack with expected. A match returns quietly, and so does a
     * mismatch whose top is anything other than -1 or -2. Only a top of -1 or -2 throws. For
     * example, expected 5 with top -1 throws "expected non-string scope or scope 5 but found -1",
     * while expected 5 with top 7 returns. An empty stack reads as 0.
     */
    @Throws(IOException::class)
    fun checkScope(expected: Long) {
        var scope = peekScope()
        if (scope != expected) {
            if (scope != -1L) {
                if (scope != -2L) {
                    return
                }
                scope = -2L
            }
            val message = StringConcat.build("expected non-string scope or scope ", " but found ", expected)
                .append(scope).toString()
            throw IOException(message)
        }
    }

    /**
     * A non-empty stack means an item was left open; the message reports the stack size and the
     * top scope from peekScope.
     */
    @Throws(IOException::class)
    fun checkComplete() {
        val arrayDeque: ArrayDeque<*> = this.delegate as ArrayDeque<*>
        if (!arrayDeque.isEmpty()) {
            val message = "data item not completed, stackSize: " + arrayDeque.size + " scope: " + peekScope()
            throw IOException(message)
        }
    }

    /**
     * peek reads the head of the deque without removing it; an empty deque gives 0 rather than
     * null.
     */
    fun peekScope(): Long {
        val arrayDeque: ArrayDeque<*> = this.delegate as ArrayDeque<*>
        return if (arrayDeque.isEmpty()) 0L else arrayDeque.peek() as Long
    }

    /**
     * The tag follows the protobuf wire format: the field number shifted left by three, OR wire
     * type 2 for length-delimited data, e.g. field 5 gives 42. The message size from
     * message.c(serializer) comes next, then the message body.
     */
    fun writeLengthPrefixedMessage(fieldNumber: Int, value: Any?, serializer: r7_2) {
        val message: m6 = value as m6
        val output: x6_2 = (delegate as x6_2)
        output.r(fieldNumber shl 3 or 2)
        output.r(message.c(serializer))
        serializer.h(message, output.a)
    }

    /**
     * Wire types 3 and 4 mark the start and end of a protobuf group. The body sits between them
     * with no length prefix, so both markers must be written around the serializer call in this
     * order.
     */
    fun writeGroupMessage(fieldNumber: Int, value: Any?, serializer: r7_2) {
        val message: m6 = value as m6
        val output: x6_2 = (delegate as x6_2)
        output.p(fieldNumber, 3)
        serializer.h(message, output.a)
        output.p(fieldNumber, 4)
    }

    fun writeField(fieldNumber: Int, value: h_2) {
        (this.delegate as s_2).m(fieldNumber, value)
    }

    /**
     * Same group framing as writeGroupMessage, using the L2_2 output and the L3_2 serializer.
     */
    fun writeGroupField(fieldNumber: Int, value: Any?, serializer: L3_2) {
        val output: L2_2 = (this.delegate as L2_2)
        val message: r2_2 = value as r2_2
        output.t(fieldNumber, 3)
        serializer.d(message, output.a)
        output.t(fieldNumber, 4)
    }

    /**
     * Same group framing again, for the s_2 output and the t0_2 serializer.
     */
    fun writeGroup(fieldNumber: Int, value: Any?, serializer: t0_2) {
        val output: s_2 = (this.delegate as s_2)
        val message: g0_2 = value as g0_2
        output.A(fieldNumber, 3)
        serializer.f(message, output.a)
        output.A(fieldNumber, 4)
    }

    /**
     * Handles two cases. For the requested controller with a descriptor, it builds a route with a
     * unique id for the provider, applies it as the selection with the requested controller and
     * the value 3 if it is not the same object as the selected route, and then clears the
     * requested route and controller. For the selected controller, it refreshes the selected
     * route's descriptor when one is given and always updates its dynamic routes.
     */
    fun onRoutesChanged(controller: RouteController?, descriptor: RouteDescriptor?, routes: Collection<*>) {
        val router: MediaRouterCore = this.delegate as MediaRouterCore
        if (controller === router.requestedController && descriptor != null) {
            val provider: RouteProvider = router.requestedRoute.provider
            val descriptorId: String = descriptor.routeId()
            val uniqueId: String = router.assignUniqueId(provider, descriptorId)
            val route = MediaRoute(provider, descriptorId, uniqueId)
            route.updateDescriptor(descriptor)
            if (router.selectedRoute !== route) {
                router.applyRouteSelection(
                    router, route, router.requestedController, 3, router.requestedRoute, routes
                )
                router.requestedRoute = null
                router.requestedController = null
                return
            }
        } else if (controller === router.selectedController) {
            if (descriptor != null) {
                router.updateRouteDescriptor(router.selectedRoute, descriptor)
            }
            router.selectedRoute.updateDynamicRoutes(routes)
        }
    }

    companion object {
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e")
                    || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(str: String): String {
            return if (str.startsWith("gcm.n.")) str.substring("gcm.n.".length) else str
        }
    }

    /**
     * Loops over the original key set and removes keys from the copy, so the set being iterated is
     * never changed. Only keys starting with "google.c.a." and the key "from" are kept.
     */
    fun getFilteredExtras(): Bundle {
        val extras: Bundle = this.delegate as Bundle
        val bundle2 = Bundle(extras)
        for (str in extras.keySet()) {
            if (!str.startsWith("google.c.a.") && str != "from") {
                bundle2.remove(str)
            }
        }
        return bundle2
    }

    /**
     * A missing or empty value gives null without parsing; malformed JSON is logged under the
     * stripped key name and also gives null.
     */
    fun getJsonArray(keyName: String): JSONArray? {
        val stringValue = getStringValue(keyName)

        if (TextUtils.isEmpty(stringValue)) {
            return null
        }
        return try {
            JSONArray(stringValue)
        } catch (e2: JSONException) {
            val sb = java.lang.StringBuilder()
            sb.append("Malformed JSON for key ")
            sb.append(stripNotificationPrefix(keyName))
            sb.append(": ")
            sb.append(stringValue)
            sb.append(", falling back to default")
            Log.w("NotificationParams", sb.toString())
            null
        }
    }

    /**
     * Example: "1700000000" gives 1700000000L; "abc" is logged and gives null.
     */
    fun getEventTime(): Long? {
        val stringValue = getStringValue("gcm.n.event_time")
        if (TextUtils.isEmpty(stringValue)) {
            return null
        }
        try {
            return stringValue!!.toLong()
        } catch (e2: NumberFormatException) {
            val sb = java.lang.StringBuilder()
            sb.append("Couldn't parse value of ")
            sb.append(stripNotificationPrefix("gcm.n.event_time"))
            sb.append("(")
            sb.append(stringValue)
            sb.append(") into a long")
            Log.w("NotificationParams", sb.toString())
            return null
        }
    }

    /**
     * A value outside the Int range, e.g. "3000000000", also throws NumberFormatException, so it
     * is logged and gives null.
     */
    fun getIntegerValue(keyName: String): Int? {
        val stringValue = getStringValue(keyName)
        if (TextUtils.isEmpty(stringValue)) {
            return null
        }
        try {
            return stringValue!!.toInt()
        } catch (e2: NumberFormatException) {
            val sb = java.lang.StringBuilder()
            sb.append("Couldn't parse value of ")
            sb.append(stripNotificationPrefix(keyName))
            sb.append("(")
            sb.append(stringValue)
            sb.append(") into an int")
            Log.w("NotificationParams", sb.toString())
            return null
        }
    }

    /**
     * True for "1" or any casing of "true"; a missing value gives false, because
     * parseBoolean(null) is false.
     */
    fun getBooleanValue(keyName: String): Boolean {
        val stringValue = getStringValue(keyName)
        return "1" == stringValue || java.lang.Boolean.parseBoolean(stringValue)
    }

    /**
     * A short-prefix key that is missing is retried under the long prefix, e.g. "gcm.n.title"
     * falls back to "gcm.notification.title" when only that is present. If neither key is present,
     * the original key is read and gives null.
     */
    fun getStringValue(keyName: String): String? {
        val extras: BaseBundle = this.delegate as Bundle
        var str: String = keyName
        if (!extras.containsKey(str) && str.startsWith("gcm.n.")) {
            // Older payloads use the long "gcm.notification." prefix.
            val fallbackKey = if (!str.startsWith("gcm.n.")) {
                str
            } else {
                str.replace("gcm.n.", "gcm.notification.")
            }
            if (extras.containsKey(fallbackKey)) {
                str = fallbackKey
            }
        }
        return extras.getString(str)
    }

    /**
     * Needs exactly three entries: a colour string, then two integers read with optInt. For
     * example ["#FF0000", 100, 200] gives [0xFFFF0000, 100, 200]. An unparseable colour makes
     * Color.parseColor throw IllegalArgumentException, which the second catch logs with its
     * message. A colour equal to Color.BLACK is rejected the same way.
     */
    fun getLightSettings(): IntArray? {
        val intArray = this.getJsonArray("gcm.n.light_settings")
        if (intArray == null) {
            return null
        }
        val intArray2 = IntArray(3)
        return try {
            if (intArray.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val parseColor = Color.parseColor(intArray.optString(0))
            if (parseColor == Color.BLACK) {
                throw java.lang.IllegalArgumentException("Transparent color is invalid")
            }
            intArray2[0] = parseColor
            intArray2[1] = intArray.optInt(1)
            intArray2[2] = intArray.optInt(2)
            intArray2
        } catch (e2: JSONException) {
            val sb = java.lang.StringBuilder()
            sb.append("LightSettings is invalid: ")
            sb.append(intArray)
            sb.append(". Skipping setting LightSettings")
            Log.w("NotificationParams", sb.toString())
            null
        } catch (str3: java.lang.IllegalArgumentException) {
            val sb = java.lang.StringBuilder()
            sb.append("LightSettings is invalid: ")
            sb.append(intArray)
            sb.append(". ")
            sb.append(str3.message)
            sb.append(". Skipping setting LightSettings")
            Log.w("NotificationParams", sb.toString())
            null
        }
    }

    /**
     * Fewer than two entries is rejected. optLong returns 0 for entries it cannot read as numbers,
     * so [0, "x", 300] gives [0, 0, 300].
     */
    fun getVibrateTimings(): LongArray? {
        val jSONArray = this.getJsonArray("gcm.n.vibrate_timings")
        if (jSONArray == null) {
            return null
        }
        return try {
            if (jSONArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = jSONArray.length()
            val jArr = LongArray(length)
            for (i in 0 until length) {
                jArr[i] = jSONArray.optLong(i)
            }
            jArr
        } catch (e2: JSONException) {
            val sb = java.lang.StringBuilder()
            sb.append("User defined vibrateTimings is invalid: ")
            sb.append(jSONArray)
            sb.append(". Skipping setting vibrateTimings.")
            Log.w("NotificationParams", sb.toString())
            null
        } catch (e3: java.lang.NumberFormatException) {
            val sb2 = StringBuilder()
            sb2.append("User defined vibrateTimings is invalid: ")
            sb2.append(jSONArray)
            sb2.append(". Skipping setting vibrateTimings.")
            Log.w("NotificationParams", sb2.toString())
            null
        }
    }

    /**
     * Reads the array stored under the key plus "_loc_args" and converts each entry with
     * optString.
     */
    fun getLocalizationArgs(str: String): Array<String?>? {
        val jSONArray = this.getJsonArray(str + "_loc_args") ?: return null
        val length = jSONArray.length()
        val strArr = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            strArr[i] = jSONArray.optString(i)
        }
        return strArr
    }

    fun getLocalizationKey(str: String): String? {
        return getStringValue(str + "_loc_key")
    }

    /**
     * A literal value under the key wins. Otherwise the string resource named by key plus
     * "_loc_key" is looked up in packageName. getIdentifier returns 0 for an unknown name, which
     * is logged and gives null. If args are present they fill the resource's format placeholders;
     * fewer args than placeholders throws MissingFormatArgumentException, which is logged and
     * gives null.
     */
    fun getLocalizedString(resources: Resources, packageName: String?, key: String): String? {
        val stringValue = getStringValue(key)
        if (!TextUtils.isEmpty(stringValue)) {
            return stringValue
        }
        val localizationKey = getLocalizationKey(key)
        if (TextUtils.isEmpty(localizationKey)) {
            return null
        }
        val identifier = resources.getIdentifier(localizationKey, "string", packageName)
        if (identifier == 0) {
            val s: StringBuilder = java.lang.StringBuilder()
            s.append(stripNotificationPrefix(key + "_loc_key"))
            s.append(" resource not found: ")
            s.append(key)
            s.append(" Default value will be used.")
            Log.w("NotificationParams", s.toString())
            return null
        }
        val localizationArgs = this.getLocalizationArgs(key)
        if (localizationArgs == null) {
            return resources.getString(identifier)
        }
        return try {
            resources.getString(identifier, *localizationArgs)
        } catch (str: MissingFormatArgumentException) {
            val sb = java.lang.StringBuilder()
            sb.append("Missing format argument for ")
            sb.append(stripNotificationPrefix(key))
            sb.append(": ")
            sb.append(Arrays.toString(localizationArgs))
            sb.append(" Default value will be used.")
            Log.w("NotificationParams", sb.toString(), str)
            null
        }
    }
}
