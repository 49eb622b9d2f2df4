/*
 * One class serves many unrelated roles: each constructor sets kind and fills the untyped slots
 * source, helper, state and extra, and every method casts those slots to the types its matching
 * constructor stored there. A method called on a holder built by a different constructor therefore
 * fails with ClassCastException. The roles are chained name scopes, persisting a Bundle to
 * SharedPreferences as JSON, per-dimension animation specs and decay, wrapping action-mode
 * callbacks, decoding VobSub packets, a coroutine cache that shares in-flight loads, SystemIdInfo
 * queries, a view model store and building an emoji lookup tree. Vectors and caches created lazily
 * in a slot are reused, so a later call can overwrite an earlier result.
 */
package app.state

import actionmode.ActionCallback
import actionmode.ActionModeCompat
import actionmode.ActionModeWrapper
import analytics.AnalyticsRuntime
import analytics.Flags
import analytics.PrefsStore
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import androidx.lifecycle.g0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.q0_2
import androidx.work.impl.WorkDatabase_Impl
import animation.AnimationVector
import animation.FloatSpec
import animation.VectorizedSpec
import autofill.AutofillNodes
import autofill.PlatformAutofill
import autofillcompat.AutofillIds
import clock.Clock
import collection.SimpleMap
import com.google.android.gms.internal.cast.G_2
import com.google.android.gms.internal.cast.Q5_2
import com.google.android.gms.internal.measurement.A_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.o5_2
import com.google.android.gms.internal.measurement.p_2
import com.google.common.collect.P_2
import com.google.common.collect.n1_2
import cue.Cue
import cue.CueBuilder
import emoji.EmojiMetadata
import emoji.EmojiNode
import errors.ErrorFactory
import events.EventStore
import extras.Extras
import extras.MutableExtras
import flatbuffer.MetadataList
import fling.FlingCalculator
import fling.FlingConstants
import fling.SplineCurve
import guard.SyncGuard
import locks.SyncLock
import matching.GroupCollection
import matching.GroupList
import media.BitReader
import media.ByteReader
import media.MediaLog
import media.MediaUtil
import media.ResultSink
import menu.MenuBuilder
import menu.MenuItemWrapper
import menu.MenuWrapper
import menuitem.SupportMenuItem
import persistence.BoundQuery
import persistence.Database
import preconditions.Checks
import provide.Provider
import provision.InstanceProvider
import ranges.IndexRange
import ranges.RangeUtil
import scheduling.SchedulerConfig
import selection.SelectionState
import specs.SpecHolder
import subtitle.ParseOptions
import subtitle.SubtitleParser
import subtitle.TimedCues
import tracks.TrackGroupList
import tuple.Couple
import ui.HostView
import validation.Verify
import views.ViewSupport
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.regex.Matcher
import java.util.zip.Inflater
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Shared holder whose behaviour and slot contents depend on [kind].
@Suppress("UNCHECKED_CAST")
class StateHolder : PlatformAutofill, SubtitleParser, Provider, ActionCallback, VectorizedSpec {
    /**
     * Set by every constructor; among the methods here only get() reads it, taking the first
     * branch for 7 and the second branch for every other value.
     */
    @JvmField
    var kind: Int

    /**
     * Final after construction; holds the primary object for the role, such as the parent scope,
     * the preferences key, the callback, the matcher, the database, the loader or the SpecHolder.
     */
    @JvmField
    val source: Any?

    @JvmField
    var state: Any? = null

    /**
     * Secondary slot: the constants map for scopes, the in-flight map for the loader, the menu
     * cache for action modes, the lock for view models, or a lazily created vector or Inflater.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Third slot, often a collaborator: Context for action modes, the default Bundle for
     * preferences, the optional callback for the loader, the factory for view models.
     */
    @JvmField
    var helper: Any? = null

    /**
     * Sets only kind and source, leaving the other slots null; the FloatSpec constructor uses this
     * with kind 16, and the animation methods then fill state, extra and helper lazily with result
     * vectors.
     */
    constructor(kind: Int, source: Any?) {
        this.kind = kind
        this.source = source
    }

    // Looks a name up through this scope and its parents.
    fun resolve(name: String): p_2? {
        // The first scope whose map contains the key wins, even when the stored value is null,
        // because containsKey is tested rather than the value; for example, an empty child over a
        // parent holding x returns the parent's x, and a name found nowhere throws.
        var scope: StateHolder? = this
        do {
            val values = scope!!.state as HashMap<String, p_2?>
            if (values.containsKey(name)) {
                return values[name]
            }
            // A null source ends the walk at the root scope; a source that is not a StateHolder
            // would fail this cast.
            scope = scope.source as StateHolder?
        } while (scope != null)
        throw IllegalArgumentException("$name is not defined")
    }

    // Persists the bundle as a JSON array of name/value/type entries.
    fun saveBundle(bundle: Bundle?) {
        // The preferences key comes from source, and the PrefsStore from extra; both are set by
        // the (store, key) constructor.
        val key = source as String
        val store = extra as PrefsStore
        val runtime = store.runtime as AnalyticsRuntime
        // A null bundle becomes an empty one, which removes the key below; with bundleCopyFlag on,
        // a separate Bundle with the same mappings is kept, so later changes the caller makes to
        // its own bundle do not reach state.
        val values: Bundle = if (bundle == null) {
            Bundle()
        } else if (runtime.config.isEnabled(null, Flags.bundleCopyFlag)) {
            Bundle(bundle)
        } else {
            bundle
        }
        val editor = store.prefs().edit()
        // An empty bundle deletes the stored key instead of writing an empty JSON array.
        if (values.size() == 0) {
            editor.remove(key)
        } else {
            // Each value becomes an object with "n" for the name, "v" for the text value and "t"
            // for a type tag; for example, a Long 5 under "a" becomes {"n":"a","v":"5","t":"l"}.
            val array = JSONArray()
            for (name in values.keySet()) {
                val value = values.get(name)
                // Null values are skipped without logging, so they do not survive a save and
                // reload.
                if (value != null) {
                    try {
                        val entry = JSONObject()
                        entry.put("n", name)
                        o5_2.a()
                        // With arraySerializationFlag on, IntArray and LongArray are also written,
                        // using Arrays.toString text such as "[1, 2]", which loadBundle parses
                        // back as a JSON array; otherwise only String, Long and Double are
                        // written.
                        if (runtime.config.isEnabled(null, Flags.arraySerializationFlag)) {
                            if (value is String) {
                                entry.put("v", value.toString())
                                entry.put("t", "s")
                            } else if (value is Long) {
                                entry.put("v", value.toString())
                                entry.put("t", "l")
                            } else if (value is IntArray) {
                                entry.put("v", Arrays.toString(value))
                                entry.put("t", "ia")
                            } else if (value is LongArray) {
                                entry.put("v", Arrays.toString(value))
                                entry.put("t", "la")
                            } else {
                                // The continue skips array.put, so an unsupported type is logged
                                // and dropped while the remaining names are still written.
                                if (value !is Double) {
                                    store.logger().errors.logValue(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                    continue
                                }
                                entry.put("v", value.toString())
                                entry.put("t", "d")
                            }
                        } else {
                            // The value text is put before the type is checked, but an unsupported
                            // type still hits continue, so its partial entry is never added to the
                            // array.
                            entry.put("v", value.toString())
                            if (value is String) {
                                entry.put("t", "s")
                            } else if (value is Long) {
                                entry.put("t", "l")
                            } else {
                                if (value !is Double) {
                                    store.logger().errors.logValue(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                    continue
                                }
                                entry.put("t", "d")
                            }
                        }
                        array.put(entry)
                    } catch (e: JSONException) {
                        store.logger().errors.logValue(e, "Cannot serialize bundle value to SharedPreferences")
                    }
                }
            }
            editor.putString(key, array.toString())
        }
        // apply() writes asynchronously, while state is set at once, so a following loadBundle
        // returns these values from memory instead of rereading the preferences.
        editor.apply()
        state = values
    }

    // Sets a name in this scope unless it is a constant here.
    fun define(name: String, value: p_2?) {
        // Writes only to this scope's own map; a name keyed in the extra map is left unchanged
        // without any error, and a null value removes the name so that lookups fall through to
        // parent scopes.
        val values = state as HashMap<String, p_2>
        if (!(extra as HashMap<String, p_2>).containsKey(name)) {
            if (value == null) {
                values.remove(name)
                return
            }
            values[name] = value
        }
    }

    /**
     * Walks the same parent chain as resolve but returns false where resolve would throw.
     */
    fun isDefined(name: String): Boolean {
        var scope: StateHolder? = this
        do {
            if ((scope!!.state as HashMap<String, p_2>).containsKey(name)) {
                return true
            }
            scope = scope.source as StateHolder?
        } while (scope != null)
        return false
    }

    // Sets a name in the nearest scope that already defines it.
    fun assign(name: String, value: p_2?) {
        // Climbs while the current scope lacks the name but some ancestor defines it, stopping at
        // the nearest scope that has it; if no ancestor has it, the name lands in the starting
        // scope. For example, with x only in the grandparent, the value is written there. Each
        // step calls isDefined, which rewalks the rest of the chain.
        var scope = this
        var values: HashMap<String, p_2>
        while (true) {
            values = scope.state as HashMap<String, p_2>
            val parent = scope.source as StateHolder?
            if (values.containsKey(name) || parent == null || !parent.isDefined(name)) {
                break
            }
            scope = parent
        }
        // The constants check uses the scope that was found, not the scope the call started from.
        if (!(scope.extra as HashMap<String, p_2>).containsKey(name)) {
            if (value == null) {
                values.remove(name)
                return
            }
            values[name] = value
        }
    }

    /**
     * Returns the longest per-dimension duration from the SpecHolder's specs, so the whole vector
     * runs until its slowest component ends; a zero-size vector gives 0.
     */
    override fun durationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        val size = initialValue.size()
        var duration = 0L
        for (i in 0 until size) {
            duration = Math.max(duration, (source as SpecHolder).specFor(i).durationNanos(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)))
        }
        return duration
    }

    /**
     * Converts the compat mode and menu into framework types before calling the stored
     * ActionMode.Callback; helper must be a Context and menu a MenuBuilder for the casts to
     * succeed.
     */
    override fun onCreateActionMode(mode: ActionModeCompat, menu: Menu): Boolean {
        val callback = source as ActionMode.Callback
        val wrapper = wrapperFor(mode)
        val menus = extra as SimpleMap
        // Wrapped menus are cached in extra, keyed by the original menu, so create and prepare
        // hand the callback the same wrapper object.
        var wrapped = menus.get(menu) as Menu?
        if (wrapped == null) {
            wrapped = MenuWrapper(helper as Context, menu as MenuBuilder)
            menus.put(menu, wrapped)
        }
        return callback.onCreateActionMode(wrapper, wrapped)
    }

    /**
     * The result vector is created from initialValue on the first call, kept in helper, and
     * overwritten on each later call, so a caller that keeps a result must copy it; the loop
     * length comes from that cached vector.
     */
    override fun valueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (helper == null) {
            helper = initialValue.newVector()
        }
        val valueVector = helper as AnimationVector
        val size = valueVector.size()
        for (i in 0 until size) {
            (helper as AnimationVector).set(i, (source as SpecHolder).specFor(i).valueFromNanos(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)))
        }
        return helper as AnimationVector
    }

    /**
     * Same scheme as valueFromNanos, but the reused vector lives in extra and is first created
     * from initialVelocity.
     */
    override fun endVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (extra == null) {
            extra = initialVelocity.newVector()
        }
        val endVelocityVector = extra as AnimationVector
        val size = endVelocityVector.size()
        for (i in 0 until size) {
            (extra as AnimationVector).set(i, (source as SpecHolder).specFor(i).endVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)))
        }
        return extra as AnimationVector
    }

    /**
     * Shares the menu cache with onCreateActionMode, so the menu wrapper built there is reused
     * here.
     */
    override fun onPrepareActionMode(mode: ActionModeCompat, menu: Menu): Boolean {
        val callback = source as ActionMode.Callback
        val wrapper = wrapperFor(mode)
        val menus = extra as SimpleMap
        var wrapped = menus.get(menu) as Menu?
        if (wrapped == null) {
            wrapped = MenuWrapper(helper as Context, menu as MenuBuilder)
            menus.put(menu, wrapped)
        }
        return callback.onPrepareActionMode(wrapper, wrapped)
    }

    /**
     * Every call asks each provider again, so it builds a new result each time.
     */
    override fun get(): Any? {
        when (kind) {
            7 -> {
                val context = (source as Provider).get() as Context
                val eventStore = (helper as Provider).get() as EventStore
                val config = (state as InstanceProvider).get() as SchedulerConfig
                val clock = (extra as Provider).get() as Clock
                // The trailing 18 is passed through unchanged.
                return Dependencies(context, eventStore, config, 18)
            }
            else -> {
                // In this branch state must be another StateHolder whose get() returns
                // Dependencies, which only the kind 7 branch does; the result is built with the
                // five-argument constructor, so it has kind 9.
                val executor = (source as Provider).get() as Executor
                val eventStore = (helper as Provider).get() as EventStore
                val dependencies = (state as StateHolder).get() as Dependencies
                val guard = (extra as Provider).get() as SyncGuard
                return StateHolder(executor, eventStore, dependencies, guard, 9)
            }
        }
    }

    /**
     * Unlike menus, the clicked item gets a fresh MenuItemWrapper on each call; the mode wrapper
     * comes from the shared list.
     */
    override fun onActionItemClicked(mode: ActionModeCompat, item: MenuItem): Boolean {
        return (source as ActionMode.Callback).onActionItemClicked(wrapperFor(mode), MenuItemWrapper(helper as Context, item as SupportMenuItem))
    }

    /**
     * Passes the same wrapper object that earlier callbacks for this mode received.
     */
    override fun onDestroyActionMode(mode: ActionModeCompat) {
        (source as ActionMode.Callback).onDestroyActionMode(wrapperFor(mode))
    }

    /**
     * Same reuse scheme as valueFromNanos, with the velocity vector kept in state.
     */
    override fun velocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (state == null) {
            state = initialVelocity.newVector()
        }
        val velocityVector = state as AnimationVector
        val size = velocityVector.size()
        for (i in 0 until size) {
            (state as AnimationVector).set(i, (source as SpecHolder).specFor(i).velocityFromNanos(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)))
        }
        return state as AnimationVector
    }

    // Decodes a VobSub subtitle packet into at most one bitmap cue.
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultSink) {
        // source and helper are the ByteReaders made by the IDX constructor and reused across
        // packets; the limit is set to offset plus length so reads stop at the end of this packet.
        val buffer = source as ByteReader
        buffer.reset(data, offset + length)
        buffer.setPosition(offset)
        val inflated = helper as ByteReader
        val vobsub = state as VobsubState
        // A single Inflater is created on first use and kept in extra for later packets.
        if (extra == null) {
            extra = Inflater()
        }
        val inflater = extra as Inflater
        // When the first unread byte is 120 and MediaUtil.maybeInflate succeeds, parsing switches
        // to the inflated bytes, starting at their position 0.
        if (buffer.bytesLeft() > 0 && (buffer.data[buffer.position].toInt() and 0xff) == 120 && MediaUtil.maybeInflate(buffer, inflated, inflater)) {
            buffer.reset(inflated.data, inflated.limit)
        }
        // Per-packet fields are cleared first, so a box, colors or offsets from the previous
        // packet never leak into this one; -1 marks an offset that has not been seen.
        vobsub.hasColors = false
        var cue: Cue? = null
        vobsub.boundingBox = null
        vobsub.firstFieldOffset = -1
        vobsub.secondFieldOffset = -1
        val packetSize = buffer.bytesLeft()
        // The packet must open with a 16-bit size equal to all bytes left, including those two
        // bytes; for example, 100 bytes left needs the short 100. Otherwise no cue is built, but
        // an empty TimedCues is still emitted.
        if (packetSize >= 2 && buffer.readUnsignedShort() == packetSize) {
            val palette = vobsub.palette
            // Without a palette and plane size from the IDX header, the command section is not
            // read at all.
            if (palette != null && vobsub.hasPlane) {
                // After the size and this short are read, skipping the short's value minus 2 moves
                // the position to where the next short gives the position at which the command
                // loop stops.
                buffer.skipBytes(buffer.readUnsignedShort() - 2)
                val end = buffer.readUnsignedShort()
                val colors = vobsub.colors
                // The loop also stops when the buffer runs out, a command lacks its operand bytes,
                // or an unknown command byte appears.
                loop@ while (buffer.position < end && buffer.bytesLeft() > 0) {
                    when (buffer.readUnsignedByte()) {
                        // Commands 0, 1 and 2 carry no operands and are ignored.
                        0, 1, 2 -> {
                        }
                        // Four 4-bit palette indices fill colors from index 3 down to 0; for
                        // example, a first byte of 0x12 sets colors[3] from index 1 and colors[2]
                        // from index 2.
                        3 -> {
                            if (buffer.bytesLeft() < 2) {
                                break@loop
                            }
                            val first = buffer.readUnsignedByte()
                            val second = buffer.readUnsignedByte()
                            colors[3] = VobsubState.paletteColor(palette, first shr 4)
                            colors[2] = VobsubState.paletteColor(palette, first and 0xf)
                            colors[1] = VobsubState.paletteColor(palette, second shr 4)
                            colors[0] = VobsubState.paletteColor(palette, second and 0xf)
                            vobsub.hasColors = true
                        }
                        // Alpha nibbles are applied in the same slot order, but only after a color
                        // command in this packet; otherwise the loop stops.
                        4 -> {
                            if (buffer.bytesLeft() >= 2 && vobsub.hasColors) {
                                val first = buffer.readUnsignedByte()
                                val second = buffer.readUnsignedByte()
                                colors[3] = VobsubState.applyAlpha(colors[3], first shr 4)
                                colors[2] = VobsubState.applyAlpha(colors[2], first and 0xf)
                                colors[1] = VobsubState.applyAlpha(colors[1], second shr 4)
                                colors[0] = VobsubState.applyAlpha(colors[0], second and 0xf)
                            } else {
                                break@loop
                            }
                        }
                        // Six bytes hold four 12-bit values: left, right, top and bottom. For
                        // example, b0=0x01, b1=0x23, b2=0x45 gives left 18 and right 837, and the
                        // +1 turns the inclusive 837 into the exclusive 838, a width of 820.
                        5 -> {
                            if (buffer.bytesLeft() < 6) {
                                break@loop
                            }
                            val b0 = buffer.readUnsignedByte()
                            val b1 = buffer.readUnsignedByte()
                            val b2 = buffer.readUnsignedByte()
                            val b3 = buffer.readUnsignedByte()
                            val b4 = buffer.readUnsignedByte()
                            val b5 = buffer.readUnsignedByte()
                            vobsub.boundingBox = Rect(
                                (b0 shl 4) or (b1 shr 4),
                                (b3 shl 4) or (b4 shr 4),
                                (((b1 and 0xf) shl 8) or b2) + 1,
                                (((b4 and 0xf) shl 8) or b5) + 1
                            )
                        }
                        // Two shorts give the buffer positions of the two RLE fields that
                        // parseRleField reads below.
                        6 -> {
                            if (buffer.bytesLeft() < 4) {
                                break@loop
                            }
                            vobsub.firstFieldOffset = buffer.readUnsignedShort()
                            vobsub.secondFieldOffset = buffer.readUnsignedShort()
                        }
                        else -> break@loop
                    }
                }
            }
            // A bitmap cue needs the palette, the plane size, colors, a box and both field
            // offsets, and the box must be at least 2 by 2 pixels.
            if (vobsub.palette != null && vobsub.hasPlane && vobsub.hasColors) {
                val box = vobsub.boundingBox
                if (box != null && vobsub.firstFieldOffset != -1 && vobsub.secondFieldOffset != -1 && box.width() >= 2 && box.height() >= 2) {
                    val width = box.width()
                    // A row-major ARGB buffer for the box; parseRleField is passed true for the
                    // first field and false for the second, and both fill the same array.
                    val pixels = IntArray(box.height() * width)
                    val bits = BitReader()
                    // Field offsets are used as absolute buffer positions, so the reader jumps
                    // back from wherever the command loop stopped.
                    buffer.setPosition(vobsub.firstFieldOffset)
                    bits.reset(buffer)
                    vobsub.parseRleField(bits, true, box, pixels)
                    buffer.setPosition(vobsub.secondFieldOffset)
                    bits.reset(buffer)
                    vobsub.parseRleField(bits, false, box, pixels)
                    val bitmap = Bitmap.createBitmap(pixels, box.width(), box.height(), Bitmap.Config.ARGB_8888)
                    val builder = CueBuilder()
                    builder.bitmap = bitmap
                    builder.text = null
                    // Position, line, size and bitmap height are fractions of the plane; for
                    // example, left 18 on a 720-wide plane gives 0.025.
                    builder.position = box.left.toFloat() / vobsub.planeWidth
                    builder.positionAnchor = 0
                    builder.line = box.top.toFloat() / vobsub.planeHeight
                    builder.lineType = 0
                    builder.lineAnchor = 0
                    builder.size = box.width().toFloat() / vobsub.planeWidth
                    builder.bitmapHeight = box.height().toFloat() / vobsub.planeHeight
                    cue = builder.build()
                }
            }
        }
        // A one-element list when a cue was decoded, otherwise n1_2.e.
        val cues = if (cue != null) P_2.B(cue) else n1_2.e
        // One result is emitted for every call, even when no cue was decoded, with the start and
        // duration constants passed as given.
        output.accept(TimedCues(-9223372036854775807L, 5000000L, cues))
    }

    /**
     * Linear search by identity over the list in state; a mode seen for the first time gets a new
     * wrapper appended, which later callbacks for that mode reuse.
     */
    fun wrapperFor(mode: ActionModeCompat): ActionModeWrapper {
        val wrappers = state as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i]
            if (wrapper != null && wrapper.wrapped === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(helper as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Created once and cached in extra, so repeated calls return the same GroupList.
     */
    fun groupValues(): List<*> {
        if (extra == null) {
            extra = GroupList(this)
        }
        return extra as GroupList
    }

    // Returns the cached value or loads it once, sharing the result with concurrent callers.
    suspend fun load(key: Any, forceRefresh: Boolean): Any? {
        // state maps keys to finished values; extra maps keys to loads still running.
        val cache = state as ConcurrentHashMap<Any, Any?>
        val pending = extra as ConcurrentHashMap<Any, CompletableDeferred<Any?>>
        // forceRefresh skips the cache but still joins a load already running for the key; a
        // cached null counts as missing and triggers a new load.
        if (!forceRefresh) {
            val cached = cache[key]
            if (cached != null) {
                return cached
            }
        }
        val existing = pending[key]
        // putIfAbsent lets exactly one caller per key become the owner: if A and B both miss, A's
        // putIfAbsent returns null and A loads, while B receives A's deferred and waits.
        val claim = if (existing != null) {
            Couple(existing, false)
        } else {
            val created = CompletableDeferred<Any?>()
            val raced = pending.putIfAbsent(key, created)
            if (raced != null) {
                Couple(raced, false)
            } else {
                Couple(created, true)
            }
        }
        val deferred = claim.first as CompletableDeferred<Any?>
        val isOwner = claim.second as Boolean
        if (!isOwner) {
            // Non-owners get the owner's value, or its exception rethrown by await.
            return deferred.await()
        }
        try {
            // The cache is written before onLoaded runs and before the deferred completes, so by
            // the time waiters resume the value is already cached.
            val value = (source as suspend (Any) -> Any?).invoke(key)
            cache.put(key, value)
            val onLoaded = helper as (suspend (Any, Any?) -> Any?)?
            if (onLoaded != null) {
                onLoaded(key, value)
            }
            deferred.complete(value)
            return value
        } catch (e: Exception) {
            // The failure is shared with every waiter and rethrown to the owner; nothing is cached
            // for the key.
            deferred.completeExceptionally(e)
            throw e
        } finally {
            // Clearing the in-flight entry in finally means a later call after success or failure
            // starts a fresh load when the cache has no value.
            pending.remove(key)
        }
    }

    /**
     * Uses the matcher's most recent match; Matcher throws IllegalStateException when no match has
     * been made.
     */
    fun range(): IndexRange {
        val matcher = source as Matcher
        return RangeUtil.until(matcher.start(), matcher.end())
    }

    /**
     * Binds both parameters by 1-based index and reads only the first row, returning null when no
     * row matches; column indices are looked up by name from the cursor.
     */
    fun systemIdInfo(id: WorkKey): SystemIdRecord? {
        val workSpecId = id.workSpecId
        val generation = id.generation
        val query = BoundQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        query.bindString(1, workSpecId)
        query.bindInt(2, generation)
        val database: Database = source as WorkDatabase_Impl
        database.assertNotMainThread()
        val cursor = Q5_2.J(database, query, false)
        val result: SystemIdRecord?
        try {
            val workSpecIdColumn = G_2.M(cursor, "work_spec_id")
            val generationColumn = G_2.M(cursor, "generation")
            val systemIdColumn = G_2.M(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val storedId = cursor.getString(workSpecIdColumn)
                val storedGeneration = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                result = SystemIdRecord(storedId, storedGeneration, systemId)
            } else {
                result = null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return result
    }

    // Computes where a decay animation starting with the given velocity comes to rest.
    fun targetValue(initialValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        // The result vector is cached in extra and overwritten on each call.
        if (extra == null) {
            extra = initialValue.newVector()
        }
        val targetVector = extra as AnimationVector
        val size = targetVector.size()
        for (i in 0 until size) {
            val holder = source as SpecHolder
            val value = initialValue.get(i)
            val velocity = initialVelocity.get(i)
            val calculator = holder.delegate as FlingCalculator
            // Rest distance is exp(rate / (rate - 1) * deceleration) times friction times scale,
            // always computed for the velocity's magnitude; the velocity's sign then picks the
            // direction from the start value, so a velocity of -500 with distance 120 from 10 ends
            // at -110.
            val deceleration = calculator.deceleration(velocity)
            val rate = FlingConstants.rate
            val scale = calculator.friction * calculator.scale
            val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * scale).toFloat()
            (extra as AnimationVector).set(i, Math.signum(velocity) * distance + value)
        }
        return extra as AnimationVector
    }

    /**
     * The result vector is cached in state and overwritten on each call.
     */
    fun velocityAt(playTimeNanos: Long, initialValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (state == null) {
            state = initialValue.newVector()
        }
        val velocityVector = state as AnimationVector
        val size = velocityVector.size()
        for (i in 0 until size) {
            val holder = source as SpecHolder
            val velocity = initialVelocity.get(i)
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (holder.delegate as FlingCalculator).flingInfo(velocity)
            val duration = info.duration
            // Elapsed milliseconds over the fling duration; for example, 100,000,000 ns over a 400
            // ms fling gives 0.25. A non-positive duration uses fraction 1.
            val fraction = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
            val coefficient = SplineCurve.at(fraction).velocityCoefficient
            (state as AnimationVector).set(i, Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0f)
        }
        return state as AnimationVector
    }

    // Returns the stored view model for the key, creating and storing a new one when the type differs.
    fun viewModel(modelClass: KClass<*>, key: String): g0_2 {
        // All lookups and replacements run under the SyncLock from extra, so threads sharing this
        // holder cannot create two models for one key at once.
        var viewModel: g0_2?
        synchronized(extra as SyncLock) {
            val store = source as q0_2
            viewModel = store.a.get(key) as g0_2?
            if (modelClass.isInstance(viewModel)) {
                val factory = helper as l0_2
                if (factory is n0_2) {
                    factory.d(viewModel!!)
                }
            } else {
                // The default extras are copied with the key added under p0_2.c, so the shared
                // defaults in state are not modified.
                val extras = MutableExtras(state as Extras)
                extras.set(p0_2.c, key)
                val factory = helper as l0_2
                // Creation tries factory.b first, then c, then a, moving on only when the factory
                // lacks the method and throws AbstractMethodError.
                viewModel = try {
                    factory.b(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.c(modelClass.java, extras)
                    } catch (e2: AbstractMethodError) {
                        factory.a(modelClass.java)
                    }
                }
                // Storing replaces any model of another type under the key, and that replaced
                // model gets its b() call.
                val previous = store.a.put(key, viewModel) as g0_2?
                if (previous != null) {
                    previous.b()
                }
            }
        }
        return viewModel as g0_2
    }

    /**
     * setTransactionSuccessful is reached only if the insert returns normally; endTransaction runs
     * in every case, so a throwing insert leaves the transaction unmarked.
     */
    fun insertSystemIdInfo(info: SystemIdRecord) {
        val database: Database = source as WorkDatabase_Impl
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (helper as InsertAdapter).insert(info)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The child's parent is this scope, and it shares this scope's helper.
     */
    fun childScope(): StateHolder {
        return StateHolder(this, helper as A_2)
    }

    // Restores the persisted bundle, falling back to the default one when nothing could be read.
    fun loadBundle(): Bundle {
        // Preferences are read only while state is null; once a bundle is loaded or the default
        // chosen, later calls use the value held in state.
        val store = extra as PrefsStore
        val runtime = store.runtime as AnalyticsRuntime
        if (state == null) {
            val serialized = store.prefs().getString(source as String, null)
            if (serialized != null) {
                try {
                    val bundle = Bundle()
                    val entries = JSONArray(serialized)
                    for (index in 0 until entries.length()) {
                        // Each entry has its own try, so a malformed entry or an unparsable number
                        // drops only that value.
                        try {
                            val entry = entries.getJSONObject(index)
                            val name = entry.getString("n")
                            val type = entry.getString("t")
                            when (type) {
                                "d" -> bundle.putDouble(name, java.lang.Double.parseDouble(entry.getString("v")))
                                "l" -> bundle.putLong(name, java.lang.Long.parseLong(entry.getString("v")))
                                "s" -> bundle.putString(name, entry.getString("v"))
                                "ia" -> {
                                    // Array entries are restored only while arraySerializationFlag
                                    // is on; when it is off they are skipped without logging. For
                                    // example, "v":"[1, 2]" becomes the IntArray 1, 2, and optInt
                                    // yields 0 for an element that is not a number.
                                    o5_2.a()
                                    if (runtime.config.isEnabled(null, Flags.arraySerializationFlag)) {
                                        val items = JSONArray(entry.getString("v"))
                                        val count = items.length()
                                        val ints = IntArray(count)
                                        for (i in 0 until count) {
                                            ints[i] = items.optInt(i)
                                        }
                                        bundle.putIntArray(name, ints)
                                    }
                                }
                                "la" -> {
                                    o5_2.a()
                                    if (runtime.config.isEnabled(null, Flags.arraySerializationFlag)) {
                                        val items = JSONArray(entry.getString("v"))
                                        val count = items.length()
                                        val longs = LongArray(count)
                                        for (i in 0 until count) {
                                            longs[i] = items.optLong(i)
                                        }
                                        bundle.putLongArray(name, longs)
                                    }
                                }
                                else -> store.logger().errors.logValue(type, "Unrecognized persisted bundle type. Type")
                            }
                        } catch (e: JSONException) {
                            store.logger().errors.log("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            store.logger().errors.log("Error reading value from SharedPreferences. Value dropped")
                        }
                    }
                    // Reached only if the whole array parsed; an outer JSONException leaves state
                    // null so the default below is used.
                    state = bundle
                } catch (e: JSONException) {
                    store.logger().errors.log("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            if (state == null) {
                // The default is the empty Bundle created by the (store, key) constructor.
                state = helper as Bundle
            }
        }
        // With bundleCopyFlag on, callers get a separate Bundle with the same mappings, so their
        // changes do not alter the held state.
        if (runtime.config.isEnabled(null, Flags.bundleCopyFlag)) {
            val current = state as Bundle?
            Checks.notNull(current)
            return Bundle(current!!)
        }
        val current = state as Bundle?
        Checks.notNull(current)
        return current!!
    }

    // Evaluates each statement in order, stopping early on a control-flow result.
    fun evaluateAll(block: g_2): p_2 {
        // An empty block returns p_2.o0 unchanged.
        var result: p_2 = p_2.o0
        val indices = block.C()
        while (indices.hasNext()) {
            val index = indices.next() as Int
            result = (helper as A_2).a(this, block.v(index))
            // A j_2 result ends the loop and is returned as is, so later statements are not
            // evaluated.
            if (result is j_2) {
                break
            }
        }
        return result
    }

    /**
     * Evaluates one statement in this scope through the helper held in the slot.
     */
    fun evaluate(statement: p_2): p_2 {
        return (helper as A_2).a(this, statement)
    }

    /**
     * Argument order is source, helper, state, extra, kind, which differs from the field order;
     * get() relies on this order when it builds a kind 9 holder.
     */
    constructor(source: Any?, helper: Any?, state: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.helper = helper
        this.state = state
        this.extra = extra
    }

    /**
     * state holds this scope's names, and extra holds names that define and assign will not
     * overwrite; a null parent makes this a root scope.
     */
    constructor(parent: StateHolder?, evaluator: A_2) {
        kind = 6
        state = HashMap<String, p_2>()
        extra = HashMap<String, p_2>()
        source = parent
        helper = evaluator
    }

    /**
     * Fresh maps per holder, so caching and the sharing of in-flight loads apply only to calls on
     * this instance.
     */
    constructor(loader: suspend (Any) -> Any?, onLoaded: (suspend (Any, Any?) -> Any?)?) {
        kind = 5
        source = loader
        helper = onLoaded
        state = ConcurrentHashMap<Any, Any?>()
        extra = ConcurrentHashMap<Any, CompletableDeferred<Any?>>()
    }

    /**
     * The insert adapter goes in helper, where insertSystemIdInfo reads it; the two
     * SharedStatements are built with 0 and 1 as given.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        source = database
        helper = InsertAdapter(database, 2)
        state = SharedStatement(database, 0)
        extra = SharedStatement(database, 1)
    }

    /**
     * Each holder gets its own lock, so only callers sharing this holder are serialized against
     * one another.
     */
    constructor(store: q0_2, factory: l0_2, defaultExtras: Extras) {
        kind = 2
        source = store
        helper = factory
        state = defaultExtras
        extra = SyncLock()
    }

    /**
     * Construction throws when the context provides no AutofillManager or when the view yields no
     * AutofillId; ViewSupport.prepare runs before the id is read.
     */
    constructor(view: HostView, nodes: AutofillNodes) {
        kind = 1
        source = view
        helper = nodes
        val manager = view.context.getSystemService(AutofillManager::class.java)
            ?: throw IllegalStateException("Autofill service could not be located.")
        state = manager
        ViewSupport.prepare(view)
        val wrapper = AutofillIds.of(view)
        val autofillId: AutofillId? = if (wrapper != null) {
            wrapper.value as AutofillId?
        } else {
            null
        }
        if (autofillId == null) {
            throw ErrorFactory.create("Required value was null.")
        }
        extra = autofillId
    }

    // Reads the palette and plane size from the IDX header.
    constructor(initializationData: List<*>) {
        // Only the first element of initializationData is read, decoded as UTF-8, trimmed and
        // split on LF or CRLF line ends.
        kind = 4
        source = ByteReader()
        helper = ByteReader()
        val vobsub = VobsubState()
        state = vobsub
        val idx = String(initializationData[0] as ByteArray, StandardCharsets.UTF_8).trim { it <= ' ' }
        for (line in idx.split(Regex("\\r?\\n"))) {
            if (line.startsWith("palette: ")) {
                // Comma-separated hex values; one that fails to parse becomes 0, so "000000, zz"
                // gives 0 and 0. A later palette line replaces the whole array.
                val values = line.substring(9).split(",")
                vobsub.palette = IntArray(values.size)
                for (i in values.indices) {
                    val palette = vobsub.palette!!
                    val value = values[i].trim { it <= ' ' }
                    var color = 0
                    try {
                        color = Integer.parseInt(value, 16)
                    } catch (e: RuntimeException) {
                    }
                    palette[i] = color
                }
            } else if (line.startsWith("size: ")) {
                // Expects text like "720x480"; anything that does not split into exactly two parts
                // is ignored, and non-numeric parts are logged and leave hasPlane false.
                val dimensions = line.substring(6).trim { it <= ' ' }.split("x")
                if (dimensions.size == 2) {
                    try {
                        vobsub.planeWidth = Integer.parseInt(dimensions[0])
                        vobsub.planeHeight = Integer.parseInt(dimensions[1])
                        vobsub.hasPlane = true
                    } catch (e: RuntimeException) {
                        MediaLog.log("VobsubParser", "Parsing IDX failed", e)
                    }
                }
            }
        }
    }

    // Builds the emoji lookup tree from the metadata list.
    constructor(typeface: Typeface, metadataList: MetadataList) {
        // The root node is filled by the loop below, and the typeface and metadata list are kept
        // in extra and source.
        kind = 13
        extra = typeface
        source = metadataList
        state = EmojiNode(1024)
        val charsOffset = metadataList.fieldOffset(6)
        val charCount: Int
        // A field offset of 0 means the field is absent and counts as length 0; otherwise the
        // stored int is a relative jump to the vector, whose first int is its length.
        if (charsOffset != 0) {
            val position = charsOffset + metadataList.position
            val vectorStart = metadataList.buffer.getInt(position) + position
            charCount = metadataList.buffer.getInt(vectorStart)
        } else {
            charCount = 0
        }
        // Two chars per entry so that Character.toChars can write a code point at index * 2,
        // whether it takes one or two chars.
        helper = CharArray(charCount * 2)
        val countOffset = metadataList.fieldOffset(6)
        val count: Int
        if (countOffset != 0) {
            val position = countOffset + metadataList.position
            val vectorStart = metadataList.buffer.getInt(position) + position
            count = metadataList.buffer.getInt(vectorStart)
        } else {
            count = 0
        }
        for (index in 0 until count) {
            val metadata = EmojiMetadata(this, index)
            val idItem = metadata.item()
            val idOffset = idItem.fieldOffset(4)
            Character.toChars(if (idOffset != 0) idItem.buffer.getInt(idOffset + idItem.position) else 0, helper as CharArray, index * 2)
            val checkItem = metadata.item()
            val checkOffset = checkItem.fieldOffset(16)
            val checkLength: Int
            if (checkOffset != 0) {
                val position = checkOffset + checkItem.position
                val vectorStart = checkItem.buffer.getInt(position) + position
                checkLength = checkItem.buffer.getInt(vectorStart)
            } else {
                checkLength = 0
            }
            // An entry with an empty code point vector fails here, so construction stops at the
            // first bad entry.
            Verify.argument(checkLength > 0, "invalid metadata codepoint length")
            val root = state as EmojiNode
            val lengthItem = metadata.item()
            val lengthOffset = lengthItem.fieldOffset(16)
            val codepointLength: Int
            if (lengthOffset != 0) {
                val position = lengthOffset + lengthItem.position
                val vectorStart = lengthItem.buffer.getInt(position) + position
                codepointLength = lengthItem.buffer.getInt(vectorStart)
            } else {
                codepointLength = 0
            }
            // The entry is inserted with its code points spanning from index 0 to the last one,
            // inclusive.
            root.put(metadata, 0, codepointLength - 1)
        }
    }

    /**
     * The key must be non-empty; helper becomes the empty default Bundle that loadBundle uses when
     * nothing was persisted.
     */
    constructor(store: PrefsStore, key: String) {
        kind = 11
        extra = store
        Checks.notEmpty(key)
        source = key
        if ((store.runtime as AnalyticsRuntime).config.isEnabled(null, Flags.bundleCopyFlag)) {
            helper = Bundle()
        } else {
            helper = Bundle()
        }
    }

    /**
     * state starts with an empty list of mode wrappers and extra with an empty menu cache, both
     * filled as callbacks arrive.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 12
        helper = context
        source = callback
        state = ArrayList<ActionModeWrapper?>()
        extra = SimpleMap()
    }

    /**
     * The GroupCollection is built over this holder, so it can reach the matcher in source.
     */
    constructor(matcher: Matcher, input: CharSequence) {
        kind = 15
        source = matcher
        helper = input
        state = GroupCollection(2, this)
    }

    /**
     * A null item collection becomes n1_2.e; otherwise source holds P_2.x of the items.
     */
    constructor(items: n1_2<*>?, selectionState: SelectionState, selectionSource: SelectionSource, callback: SelectionCallback) {
        kind = 3
        source = if (items != null) {
            P_2.x(items)
        } else {
            n1_2.e
        }
        helper = selectionState
        state = selectionSource
        extra = callback
    }

    /**
     * Delegates to the two-slot constructor with kind 16 and a new SpecHolder, so the animation
     * methods see it as source.
     */
    constructor(spec: FloatSpec) : this(16, SpecHolder(25, spec))

    /**
     * Two boolean arrays sized to the group count, all false at first.
     */
    constructor(groups: TrackGroupList, flags: BooleanArray) {
        kind = 8
        source = groups
        helper = flags
        val length = groups.length
        state = BooleanArray(length)
        extra = BooleanArray(length)
    }
}
