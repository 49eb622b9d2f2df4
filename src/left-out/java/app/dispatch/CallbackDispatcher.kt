/*
 * Routes callbacks from several interfaces to one behavior chosen by the integer kind, and casts
 * the untyped payload to the type that kind expects, so a payload of the wrong type fails at its
 * cast. The file callback reads a weights file into a name-to-tensor map, renames entries through
 * an optional lookup table, builds a model from them and hands that model to each queued task. The
 * other overrides forward media events to listeners, update metric fields, serialize session
 * events, open a database through a factory or store a rating preference.
 */
package app.dispatch

import N2.Q_2
import N2.V_2
import N2.Z_2
import N2.k0_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import app.calendar.CalendarAccessDialogFragment
import app.calendar.DialogType
import app.calendar.HostFragment
import app.calendar.PickerDialogFragment
import app.deeplink.DeepLink
import app.feedback.FeedbackFragment
import app.prefs2.PrefKeys
import app.prefs2.PreferencesStore
import app.profile.AccountPhotoFragment
import com.braze.managers.b0_2
import com.google.common.collect.P_2
import m3.U_2
import org.json.JSONObject
import org.openedx.app.AppActivity
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap

class CallbackDispatcher(
    val kind: Int,
    val payload: Any?
) : m8.e_2, A6.n_2, h.d_2, Q2.i_2, Q2.p_2, s4.i_2, V6.h_2, R2.w_2, U8.j_2 {

    /**
     * Hard-codes kind 29 with data as the payload; invoke's default branch then copies data's a
     * into the listener's w. time, info, error and canceled are ignored.
     */
    constructor(
        time: V2.b_2,
        info: e3.w_2,
        data: e3.B_2,
        error: IOException,
        canceled: Boolean
    ) : this(29, data)

    /**
     * The argument order is swapped relative to the primary constructor, and time is dropped.
     */
    constructor(time: V2.b_2, payload: Any?, kind: Int) : this(kind, payload)

    override fun a(file: File) {
        // The payload must be the list of pending tasks; each entry is cast only once a model has
        // been built.
        val tasks = payload as ArrayList<*>
        // Model file layout: little-endian length of a JSON header (tensor name -> shape), then the float data.
        val weights: HashMap<String, B6.b_2>? = run {
            // When this check is true, loading is skipped, the model stays null and no task is
            // notified.
            if (L6.a_2.b(B6.m::class.java)) {
                return@run null
            }
            try {
                val stream: InputStream = FileInputStream(file)
                // The whole file is read in one pass, with available() taken as its length.
                val (available, buf) = stream.use {
                    val available = stream.available()
                    val reader = DataInputStream(stream)
                    val buf = ByteArray(available)
                    reader.readFully(buf)
                    reader.close()
                    available to buf
                }
                // Fewer than four bytes cannot hold the header length, so the result is null.
                if (available < 4) {
                    return@run null
                }
                val buffer = ByteBuffer.wrap(buf, 0, 4)
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                val strSize = buffer.getInt()
                // With a header length of 20, the JSON spans bytes 4 to 23 and the tensor data
                // starts at offset 24.
                var offset = strSize + 4
                if (available < offset) {
                    return@run null
                }
                val json = JSONObject(String(buf, 4, strSize, Charsets.UTF_8))
                val nameArray = json.names()
                val length = nameArray.length()
                val names = arrayOfNulls<String>(length)
                for (index in 0 until length) {
                    names[index] = nameArray.getString(index)
                }
                // Tensors are read from the data block in sorted key order, not JSON order, so the
                // data must be laid out in that order.
                if (length > 1) {
                    Arrays.sort(names)
                }
                val map = HashMap<String, B6.b_2>()
                for (sectionName in names) {
                    if (sectionName == null) {
                        continue
                    }
                    val array = json.getJSONArray(sectionName)
                    val rank = array.length()
                    val shape = IntArray(rank)
                    var total = 1
                    // A shape of [2, 3] gives a total of 6 floats, or 24 bytes; an empty shape
                    // gives a total of 1, a single float.
                    for (index in 0 until rank) {
                        shape[index] = array.getInt(index)
                        total *= shape[index]
                    }
                    val byteCount = total * 4
                    val end = offset + byteCount
                    // A tensor that runs past the buffer discards the whole map, not only that
                    // tensor.
                    if (end > available) {
                        return@run null
                    }
                    val tensorBuffer = ByteBuffer.wrap(buf, offset, byteCount)
                    tensorBuffer.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = B6.b_2(shape)
                    tensorBuffer.asFloatBuffer().get(tensor.c, 0, total)
                    map[sectionName] = tensor
                    offset = end
                }
                map
            } catch (exception: Exception) {
                null
            } catch (throwable: Throwable) {
                // Throwables that are not Exceptions are reported through L6.a_2.a before the
                // method yields null.
                L6.a_2.a(B6.m::class.java, throwable)
                null
            }
        }
        // Keys listed in B6.d_2.n are renamed; keys not listed pass through unchanged.
        val remapped: HashMap<String, B6.b_2>? = run {
            if (weights == null) {
                return@run null
            }
            val ret = HashMap<String, B6.b_2>()
            val oldNameMap: Map<String, String?>? = if (!L6.a_2.b(B6.d_2::class.java)) {
                try {
                    B6.d_2.n
                } catch (throwable: Throwable) {
                    L6.a_2.a(B6.d_2::class.java, throwable)
                    null
                }
            } else {
                null
            }
            for ((key, value) in weights) {
                var name = key
                if (oldNameMap != null && oldNameMap.containsKey(key)) {
                    // A key that maps to null aborts the whole remap, so no model is built.
                    name = oldNameMap[key] ?: return@run null
                }
                // If two keys map to the same name, whichever comes later in HashMap iteration
                // wins.
                ret[name] = value
            }
            ret
        }
        // If the model constructor throws, the result is null and the tasks are left untouched.
        val model: B6.d_2? = if (remapped != null) {
            try {
                B6.d_2(remapped)
            } catch (exception: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            val size = tasks.size
            var index = 0
            while (index < size) {
                val task = tasks[index] as B6.i_2
                index++
                val ruleKey = "${task.a}_${task.d}_rule"
                // Each task gets its own B6.g_2, and every one of them wraps the same model.
                B6.h_2.b(task.c, ruleKey, B6.g_2(0, task, model))
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Kind 4 always appends the new sample to extractor.d, but it forwards the sample
            // through extractor.b only when extractor.k equals the constant shown or cues.d is at
            // or past it.
            4 -> {
                val extractor = payload as J3.l_2
                val cues = value as J3.c_2
                val startTime = cues.b
                val bytes = J3.b_2.a(cues.a, cues.c)
                val sample = J3.k_2(startTime, bytes)
                extractor.d.add(sample)
                val seekTime = extractor.k
                if (seekTime == -9223372036854775807L || cues.d >= seekTime) {
                    extractor.b(sample)
                }
            }
            else -> {
                // Every other kind hands the cues straight to the builder.
                val builder = payload as P_2.a_2
                builder.c(value as J3.c_2)
            }
        }
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Serializes the event to text, logs it, and returns the UTF-8 bytes of that text.
            16 -> {
                val logger = payload as Q9.g_2
                val event = input as Q9.G_2
                val string = Q9.H_2.b.m(event)
                Log.d("EventGDTLogger", "Session Event: $string")
                string.toByteArray(Charsets.UTF_8)
            }
            else -> {
                // Other kinds ignore the request and return the collector unchanged.
                val collector = payload as V2.h_2
                val request = input as Q2.e_2
                collector
            }
        }
    }

    override fun b(result: Any?) {
        when (kind) {
            else -> {
                // Every kind takes this path: it casts the payload to the callback and invokes it
                // with the result.
                val callback = payload as A1.d_2
                val activityResult = result as h.c_2
                Q6.L_2.f
                callback.invoke(activityResult)
            }
        }
    }

    override fun c(time: Long, data: Q2.E_2) {
        when (kind) {
            // Kind 17 calls l_2.a and every other kind calls l_2.b; both take the c array of a
            // differently typed payload.
            17 -> m3.l_2.a(time, data, (payload as V4.m).c as Array<U_2>)
            else -> m3.l_2.b(time, data, (payload as V4.v_2).c as Array<U_2>)
        }
    }

    override fun d(configuration: s4.h_2): s4.j_2 {
        val context = payload as Context
        val name = configuration.b
        val callback = configuration.c
        val factory = t4.l_2()
        // A null or empty name throws before the factory is used.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // The configuration is rebuilt with the same context, name and callback plus two true
        // flags.
        return factory.d(s4.h_2(context, name, callback, true, true))
    }

    override fun invoke(listener: Any?) {
        // Kinds 8 to 25 forward the payload to a Z_2 listener, while 27, 28 and the default write
        // fields on a V2.m listener.
        when (kind) {
            8 -> {
                val commands = payload as V_2
                (listener as Z_2).i(commands)
            }
            9 -> {
                val mediaItem = payload as N2.L_2
                (listener as Z_2).h(mediaItem, 2)
            }
            20 -> {
                val metadata = payload as N2.O_2
                (listener as Z_2).v(metadata)
            }
            21 -> {
                val tracks = payload as k0_2
                (listener as Z_2).H(tracks)
            }
            22 -> {
                val cueGroup = payload as P2.d_2
                (listener as Z_2).t(cueGroup)
            }
            23 -> {
                // Kind 23 reaches the same v method as kind 20, passing state.a.P.
                val state = payload as U2.w_2
                (listener as Z_2).v(state.a.P)
            }
            24 -> {
                val parameters = payload as Q_2
                (listener as Z_2).y(parameters)
            }
            25 -> {
                val items = payload as List<*>
                (listener as Z_2).E(items)
            }
            27 -> {
                val error = payload as N2.U_2
                (listener as V2.m).o = error
            }
            28 -> {
                val counters = payload as U2.g_2
                val metricsListener = listener as V2.m
                // Counters accumulate across events: y = 3 with g = 2 becomes 5.
                metricsListener.y += counters.g
                metricsListener.z += counters.e
            }
            else -> {
                val loadData = payload as e3.B_2
                val metricsListener = listener as V2.m
                // Unlike kind 28, this overwrites w instead of adding to it.
                metricsListener.w = loadData.a
            }
        }
    }

    override fun onComplete(task: m8.j_2) {
        when (kind) {
            // Kind 0 delegates to b0_2.a; every other kind treats completion as a positive rating.
            0 -> b0_2.a(payload as b0_2, task)
            else -> {
                val fragment = payload as FeedbackFragment
                // Reading value forces the Lazy to initialize if it has not yet done so.
                val preferences = (fragment.preferences as Lazy<*>).value as PreferencesStore
                preferences.put(PrefKeys.appWasPositiveRated, true)
            }
        }
    }
}
