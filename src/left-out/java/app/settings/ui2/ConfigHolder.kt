/*
 * Adapts many callback, store, UI and animation interfaces onto one untyped payload, with kind
 * telling how that payload is read. Each secondary constructor fixes a kind and builds the
 * matching payload, often through a helper in the private companion. Most members cast payload to
 * the type they need, so calling a member on a holder built for another kind fails with an
 * exception. Only accept and getChild branch on kind. The other members delegate to the payload or
 * act on it, such as sending binder transactions, reporting request results, reading cached
 * settings or moving a course selection.
 */
package app.settings.ui2

import adapters.ExecutorHolder
import adapters.LifecycleAdapter
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.AnalyticsKey
import android.graphics.drawable.Drawable
import android.os.IInterface
import android.os.Parcel
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import animation.ColorStop
import animation.Paint
import animation.PointShape
import animation.Shape
import animation.SyncRepository
import callbacks.Callback
import cast.CastSession
import cast.MediaLoadOptions
import castservice.RequestDetails
import castservice.ResultCallback
import castservice.ServiceClient
import castservice.ServiceResultHolder
import checks.ArrayUtils
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.cast.s_2
import com.google.android.material.behavior.SwipeDismissBehavior
import common.AppInfo
import common.FileUtils
import course.CourseFragment
import app.playback.DownloadRequester
import credentials.CredentialRequest
import credentials.RestoreRequest
import datastore.DataStore
import app.dispatch3.LambdaDispatcher
import images.Handler
import json.JsonConfig
import json.JsonWriter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import listeners.Listener
import media.RequestHolder
import media.RequestResult
import media.ResultCodes
import observers.Observer
import org.json.JSONException
import org.json.JSONObject
import org.openedx.app.CourseRouter
import primitives.LongArrayList
import remote.UiState
import restore.RestoreCallbackStub
import restore.RestoreCallbackStubAlt
import restore.RestoreContext
import restore.RestoreServiceProxy
import settings.DefaultSettingsTransform
import settings.SettingsData
import settings.SettingsTransform
import settings.V3SettingsTransform
import app.state.StateHolder
import storage.FileStore
import structure.Orientation
import tasks.OnCompleteListener
import tasks.ServerConfigRequest
import tasks.TaskCompletionSource
import text.EditTextHelper
import text.TextViewHelper
import units.ScaleInfo
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.CountDownLatch
import kotlin.math.max

/**
 * kind is fixed at construction and read only by accept and getChild. payload is a var, so
 * reassigning it changes what every delegating member works on.
 */
class ConfigHolder(
    @JvmField val kind: Int,
    @JvmField var payload: Any?,
) : DataStore, UiState, Observer, ResultCallback, Callback,
    Listener, Handler, Paint, OnCompleteListener {

    /**
     * Forwards to the payload's own flow. In the holders SessionFactory builds, the payload is
     * another ConfigHolder, so a read passes through one more holder before reaching the core
     * store.
     */
    override val data: Flow<Any?>
        get() = (payload as DataStore).data

    /**
     * Fails with a cast exception unless payload is a StateHolder, and when the cast succeeds it
     * still reports false.
     */
    override fun isReady(): Boolean {
        payload as StateHolder
        return false
    }

    /**
     * The transform is wrapped in PreferenceKeys before it goes to the payload store, so through
     * SessionFactory's two nested holders it is wrapped twice.
     */
    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
        (payload as DataStore).updateData(PreferenceKeys(transform, null))

    /**
     * Both arguments are untyped: r must be the service context and k the task, with the expected
     * types set by kind. Kinds 3 and 4 send one parcel to a RestoreServiceProxy and differ only in
     * request type, callback stub and transaction code (4 versus 2). Any other kind takes the cast
     * session path.
     */
    override fun accept(r: Any?, k: Any?) {
        when (kind) {
            3 -> {
                val request = payload as RestoreRequest
                val context = r as RestoreContext
                val completion = k as TaskCompletionSource<Any?>
                // In this branch the task is given only to the stub and is not completed here.
                val callback: IInterface = RestoreCallbackStub(completion)
                val service = context.getService() as RestoreServiceProxy
                // request is written as a present parcelable, followed by the callback binder
                val parcel = Parcel.obtain()
                // The interface token goes first so the receiving binder can check that the parcel
                // targets its interface.
                parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService")
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                parcel.writeStrongBinder(callback.asBinder())
                service.transact(parcel, 4)
                return
            }
            4 -> {
                val request = payload as CredentialRequest
                val context = r as RestoreContext
                val completion = k as TaskCompletionSource<Any?>
                val callback: IInterface = RestoreCallbackStubAlt(completion)
                val service = context.getService() as RestoreServiceProxy
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService")
                parcel.writeInt(1)
                request.writeToParcel(parcel, 0)
                parcel.writeStrongBinder(callback.asBinder())
                service.transact(parcel, 2)
                return
            }


            else -> {
                // Any kind other than 3 or 4 lands here, so r must be a ServiceResultHolder and
                // payload a CastSession.
                val context = r as ServiceResultHolder
                val completion = k as TaskCompletionSource<Any?>
                val service = context.getService() as ServiceClient
                val holder = (payload as CastSession).holder
                // The first parcel, filled by passing it and the session holder to s_2.d, is sent
                // with code 18. A second, empty parcel follows with code 17.
                val parcel = service.obtainParcel()
                s_2.d(parcel, holder)
                service.transact(parcel, 18)
                val service2 = context.getService() as ServiceClient
                service2.transact(
                    service2.obtainParcel(), 17)
                // The task is completed with null as soon as both transact calls return, and no
                // reply is read.
                completion.setResult(null)
                return
            }
        }
    }

    /**
     * Reports a replaced request: the holder gets a RequestResult with status code 2103 and flag
     * 1, then every owner listener receives the same code.
     */
    override fun notifyReplaced(namespace: String, key: Long, version: Long, cross: Long) {
        val holder = payload as RequestHolder
        try {
            val status = Status(2103,
                null, null, null)
            holder.setResult(RequestResult(status, 1))
        } catch (e: IllegalStateException) {
            val logger = ResultCodes.logTag
            Log.e(logger.tag,
                logger.format("Result already set when calling onRequestReplaced"), e)
        }
        for (listener in holder.owner.listeners) {
            listener.onResult(
                namespace, key, 2103, version, cross)
        }
    }

    /**
     * The payload parameter shadows the property, so the holder comes from this.payload. Unlike
     * notifyReplaced, both the status and the listener code are the caller's value, and the result
     * flag is 2.
     */
    override fun notifyCompleted(
        namespace: String, key: Long,
        version: Long, cross: Long, value: Int, payload: Any?) {
        val holder = this.payload as RequestHolder
        try {
            val status = Status(value,
                null, null, null)
            val details = payload as? RequestDetails
            holder.setResult(RequestResult(status, 2))
        } catch (e: IllegalStateException) {
            val logger = ResultCodes.logTag
            Log.e(logger.tag,
                logger.format("Result already set when calling onRequestCompleted"), e)
        }
        for (listener in holder.owner.listeners) {
            listener.onResult(namespace, key, value, version, cross)
        }
    }

    override fun onDrawableCleared(drawable: Drawable?) {}

    /**
     * Passes the drawable, which may be null, straight to the LambdaDispatcher payload.
     */
    override fun onDrawableReady(drawable: Drawable?) {
        (payload as LambdaDispatcher).invoke(drawable)
    }

    /**
     * Dismisses only when the behavior allows it: the view is shifted a full width sideways, made
     * transparent, the listener is told, and the method returns true. Otherwise the view is left
     * untouched and false is returned.
     */
    override fun dismissView(view: View): Boolean {
        val spring: SwipeDismissBehavior<*> = payload as SwipeDismissBehavior<*>
        return if (spring.canSwipeDismissView(view)) {
            val layoutRTL = view.layoutDirection ==
                    View.LAYOUT_DIRECTION_RTL
            val swipeDir = spring.swipeDirection

            // Direction 0 in an RTL layout or direction 1 in an LTR layout slides left. Every
            // other pairing, including any other direction value, slides right. For a 300-pixel
            // view with direction 0 in LTR, the offset is +300.
            val rtlSwipe =
                (swipeDir == 0 && layoutRTL) ||
                        (swipeDir == 1 && !layoutRTL)

            val finalOffset =
                if (rtlSwipe) -view.width else view.width
            view.offsetLeftAndRight(finalOffset)
            view.alpha = 0f
            // The listener is optional, and with none set the view is still moved and hidden.
            spring.listener?.onDismiss(view)
            true
        } else false
    }

    /**
     * Each completed request counts the latch down once, and a thread awaiting it resumes when the
     * count reaches zero.
     */
    override fun onComplete(request: ServerConfigRequest) {
        (payload as CountDownLatch).countDown()
    }

    /**
     * The four evaluators pass their arguments unchanged to the StateHolder that the kind-26
     * constructor builds.
     */
    override fun evaluateInterpolator(initial: SyncRepository, target: SyncRepository, initialVelocity: SyncRepository): Long =
        (payload as StateHolder).evaluateInterpolator(initial, target, initialVelocity)

    override fun evaluate(playTime: Long, initial: SyncRepository, target: SyncRepository, initialVelocity: SyncRepository): SyncRepository =
        (payload as StateHolder).evaluate(playTime, initial, target, initialVelocity)

    override fun evaluateIn(initial: SyncRepository, target: SyncRepository, initialVelocity: SyncRepository): SyncRepository =
        (payload as StateHolder).evaluateIn(initial, target, initialVelocity)

    override fun evaluateVelocity(playTime: Long, initial: SyncRepository, target: SyncRepository, initialVelocity: SyncRepository): SyncRepository =
        (payload as StateHolder).evaluateVelocity(playTime, initial, target, initialVelocity)

    /**
     * Kind 23 holds an array indexed by row, so row must be within its bounds. Kind 24 holds one
     * PointShape and ignores row. Any other kind casts payload to Shape and also ignores row.
     */
    fun getChild(row: Int): Shape = if (kind != 23) {
        if (kind != 24) {
            payload as Shape
        } else {
            payload as PointShape
        }
    } else {
        (payload as Array<PointShape>)[row]
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsData {
        // getInt throws JSONException when settings_version is missing or not a number, and the
        // annotation passes that on to the caller.
        val settingsVersion = json.getInt("settings_version")
        // Only version 3 gets the V3 transform. Any other version, such as 2 or 4, is logged as an
        // error and read with defaults.
        val transform: SettingsTransform = if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $settingsVersion. Using default settings values.",
                null
            )
            DefaultSettingsTransform()
        } else {
            V3SettingsTransform()
        }
        // payload must be the AppInfo that the chosen transform receives along with the JSON.
        return transform.transform(payload as AppInfo, json)
    }

    /**
     * Checks the options in place and returns the same object. startTime may be NaN or
     * non-negative, so NaN and 0.0 pass while -1.0 fails. playbackDuration only must not be NaN,
     * so infinity passes. preloadTime must be neither NaN nor negative. require throws
     * IllegalArgumentException, the same type as the null-media check.
     */
    fun validateMedia(): MediaLoadOptions {
        val options = payload as MediaLoadOptions
        if (options.media == null) {
            throw java.lang.IllegalArgumentException("media cannot be null.")
        }
        require(
            options.startTime.isNaN() || options.startTime >= 0
        ) { "startTime cannot be negative or NaN." }
        require(!options.playbackDuration.isNaN()) {
            "playbackDuration cannot be NaN."
        }
        require(
            !(options.preloadTime.isNaN() || options.preloadTime < 0)
        ) { "preloadTime cannot be negative or Nan." }
        return options
    }

    /**
     * Returns the parsed cache or null. Null comes back when the file is absent and also when
     * reading or parsing throws, since every Exception is caught and logged.
     */
    fun readCachedSettings(): JSONObject? {
        var inputStream: FileInputStream? = null
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        return try {
            // payload is the settings File built by the FileStore constructor (kind 10). A payload
            // of another type also ends in the catch and returns null.
            val settingsFile = payload as File
            if (settingsFile.exists()) {
                inputStream = FileInputStream(settingsFile)
                val fileContent = FileUtils.readStream(inputStream)
                JSONObject(fileContent)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                null
            }
        } catch (e: java.lang.Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            // finally runs on every path, including the missing-file path where inputStream is
            // still null.
            FileUtils.closeOrLog(inputStream, "Error while closing settings cache file.")
        }
    }

    /**
     * Writes value into an in-memory StringWriter, with the format taken from the JsonConfig
     * payload. On IOException, the text written up to that point is returned.
     */
    fun toJson(value: Any?): String {
        val builder = StringWriter()
        try {
            val config = payload as JsonConfig
            val writer = JsonWriter(
                builder, config.indent, config.lineSeparator,
                config.keyValueSeparator, config.serializeNulls
            )
            writer.write(value)
            writer.finish()
            // The underlying writer is flushed after finish so that any buffered output reaches
            // builder before it is read.
            writer.writer.flush()
        } catch (ex: IOException) {
        }
        return builder.toString()
    }

    /**
     * Moves the selection to the next block after selectedIndex whose gate is VERTICAL and records
     * the block listing it as a child. When that parent changes, it launches a DownloadRequester
     * for it, then logs the click and opens the block dialog for an open gate. Example:
     * selectedIndex 2 with vertical blocks at 3 and 5 selects 3. With none after 2, selectedIndex
     * becomes -1 and the next call searches from index 0.
     */
    fun updateSelection() {
        val fragment = payload as CourseFragment

        val viewModel = fragment.viewModel()

        val blocks = viewModel.blocks
        var nextIndex = -1
        var verticalIndex = -1

        for ((index, block) in blocks.withIndex()) {
            if (index > viewModel.selectedIndex &&
                block.gate == Orientation.VERTICAL
            ) {
                verticalIndex = index
                break
            }
        }

        // selectedIndex is set even when nothing matched, so -1 is stored and the lookups below
        // find nothing.
        viewModel.selectedIndex = verticalIndex

        if (verticalIndex != -1) {
            // nextIndex is the first block whose childIds include the selected block's id, or -1
            // when no block does.
            nextIndex = blocks.indexOfFirst { block ->
                block.childIds.contains(
                    blocks[viewModel.selectedIndex].id
                )
            }

            // lastBlockIndex is updated before the launch, so repeat calls with the same parent
            // launch nothing. A -1 parent is still stored, but getOrNull skips the launch.
            if (nextIndex != viewModel.lastBlockIndex) {
                viewModel.lastBlockIndex = nextIndex
                blocks.getOrNull(nextIndex)?.id?.let { blockId ->

                    viewModel.viewModelScope.launch(
                        block = DownloadRequester(viewModel, blockId, null)
                    )
                }
            }
        }

        // selectedIndex is read back from the view model, so the -1 case yields no block and skips
        // both logging and navigation.
        val selectionModel = fragment.viewModel()
        val verticalBlock =
            selectionModel.blocks
                .getOrNull(
                    selectionModel.selectedIndex
                )

        verticalBlock?.let { block ->

            val vm = fragment.viewModel()

            val blockId = block.blockId
            val blockName = block.blockName

            val tracker = vm.analyticsTracker as Analytics
            tracker.logEvent(
                AnalyticsEvent.FINISH_VERTICAL_NEXT_CLICKED,
                buildMap {
                    put(AnalyticsKey.COURSE_ID.key, vm.courseId)
                    put(AnalyticsKey.COURSE_NAME.key, vm.courseName)
                    put(AnalyticsKey.BLOCK_ID.key, blockId)
                    put(AnalyticsKey.BLOCK_NAME.key, blockName)
                }
            )
            // The dialog opens only for an open gate, while the event above is logged either way.
            if (block.gate.isOpen()) {
                (fragment
                    .routerDelegate
                    .value as CourseRouter)
                    .openBlockDialog(
                        fragment.requireActivity()
                            .supportFragmentManager,
                        fragment.viewModel().courseId,
                        block.id,
                        "",
                        fragment.viewModel().source
                    )
            }

        }
    }

    /**
     * The back event is logged from the view model before finish is called on the fragment.
     */
    fun onBackPressed() {
        val fragment = payload as CourseFragment

        fragment.viewModel().apply {

            val tracker = analyticsTracker as Analytics
            tracker.logEvent(
                AnalyticsEvent.FINISH_VERTICAL_BACK_CLICKED,
                buildMap {
                    put(AnalyticsKey.COURSE_ID.key, courseId)
                    put(AnalyticsKey.COURSE_NAME.key, courseName)
                }
            )

            fragment.finish()

        }
    }

    private companion object {
        /**
         * Throws IllegalArgumentException for null media, and otherwise returns options built from
         * media and fixed defaults.
         */
        private fun validMedia(media: MediaInfo?): MediaLoadOptions {
            val options = MediaLoadOptions(media,
                0, true,
                java.lang.Double.NaN,
                java.lang.Double.POSITIVE_INFINITY,
                0.0,
                null, null)
            if (media == null) {
                throw IllegalArgumentException("media cannot be null.")
            }
            return options
        }

        private fun colorStops(
            ramps: IntArray,
            stopTimes: FloatArray,
            stopColors: Array<FloatArray>,
        ): Array<Array<ColorStop>> {
            // Segment i spans stopTimes[i] to stopTimes[i+1], so n times give n-1 segments. ramps
            // needs at least n-1 entries and stopColors at least n. An empty stopTimes gives size
            // -1, and Array throws.
            val nStops = stopTimes.size - 1
            val res = Array(nStops) { emptyArray<ColorStop>() }
            var stage = 1
            // ramp 3 alternates between the two arc directions tracked here
            var prevStage = 1
            for (i in 0 until nStops) {
                // Ramp 0 gives stage 3. Ramps 1 and 2 give themselves and reset prevStage. Ramps 4
                // and 5 give themselves. Any other code repeats the previous segment's stage,
                // which is 1 at the start. Example: ramps [3, 3, 1, 3] give stages 2, 1, 1, 2.
                stage = when (ramps[i]) {
                    0 -> 3
                    1 -> {
                        prevStage = 1
                        prevStage
                    }
                    2 -> {
                        prevStage = 2
                        prevStage
                    }
                    3 -> {
                        prevStage = if (prevStage != 1) 1 else 2
                        prevStage
                    }
                    4 -> 4
                    5 -> 5
                    else -> stage
                }
                val colors0 = stopColors[i]
                val colors1 = stopColors[i + 1]
                val time = stopTimes

                val t0 = time[i]
                val t1 = time[i + 1]
                // Each stop pairs two consecutive floats from the start and end colors, so a
                // 4-float color array yields 2 stops, from indices 0 and 1 and from indices 2 and
                // 3.
                val stops =
                    Array(colors0.size / 2 + colors0.size % 2) { j ->
                        val redIndex = j shl 1
                        val greenIndex = redIndex + 1
                        ColorStop(
                            stage,
                            t0, t1,
                            colors0[redIndex],
                            colors0[greenIndex],
                            colors1[redIndex],
                            colors1[greenIndex]
                        )
                    }
                res[i] = stops
            }
            return res
        }

        /**
         * Copies the input into a new LongArrayList, so later changes to ls do not reach the list.
         * A null input gives LongArrayList(null).
         */
        private fun longList(ls: LongArray?): LongArrayList {
            if (ls == null) {
                return LongArrayList(null)
            }
            val values = ls.copyOf(ls.size)
            val list = LongArrayList(values.size)
            val start = list.size
            if (start < 0) {
                ArrayUtils.fail("")
                throw NullPointerException()
            }
            if (values.isNotEmpty()) {
                val growTo = start + values.size
                val result = list.values
                // Capacity grows to the larger of the needed size and one and a half times the
                // current capacity. For capacity 4 and 6 values, both come to 6.
                if (result.size < growTo) {
                    val newArray = result.copyOf(
                        max(growTo, result.size * 3 / 2)
                    )
                    list.values = newArray
                }
                val array = list.values
                if (start != list.size) {
                    array.copyInto(
                        array,
                        startIndex = start,
                        endIndex = list.size,
                        destinationOffset = start + values.size
                    )
                }
                values.copyInto(
                    array,
                    destinationOffset = start,
                    startIndex = 0,
                    endIndex = values.size
                )
                // size is raised only after the values have been copied in.
                list.size += values.size
            }
            return list
        }

        /**
         * Overload resolution picks the payload. ConfigHolder(bitmapSource, f, f2) matches the
         * SyncRepository-first constructor (kind 23, an array of point shapes), and
         * ConfigHolder(f, f2) matches the kind-24 single shape. getChild can read either, and the
         * result is wrapped in a StateHolder.
         */
        private fun stateHolderFor(
            f: Float,
            f2: Float,
            bitmapSource: SyncRepository?,
        ): StateHolder {
            val pointFactory = if (bitmapSource != null) {
                ConfigHolder(bitmapSource, f, f2)
            } else {
                ConfigHolder(f, f2)
            }
            return StateHolder(16, pointFactory)
        }

        /**
         * Builds one PointShape per element of source, each sharing f and f2, in source order.
         */
        private fun pointShapes(source: SyncRepository, f: Float, f2: Float): Array<PointShape> {
            val count = source.size()
            return Array(count) { index ->
                PointShape(f, f2, source[index])
            }
        }
    }

    /**
     * Secondary constructors fix kind and build payload. Kind 5 is shared by the MediaInfo and
     * JSON forms, and both hold MediaLoadOptions that validateMedia can read.
     */
    constructor(kind: Int) : this(kind, null)

    constructor() : this(9, null)

    /**
     * validMedia runs before the primary constructor, so null media fails construction with
     * IllegalArgumentException.
     */
    constructor(mediaInfo: MediaInfo?) : this(5, validMedia(mediaInfo))

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(5, MediaLoadOptions(json))

    constructor(scale: ScaleInfo) : this(19, LifecycleAdapter(ExecutorHolder.DEFAULT, scale))

    /**
     * The payload is the cache file that readCachedSettings opens, and it is only named here, not
     * created.
     */
    constructor(directory: FileStore) : this(
        10, File(directory.directory, "com.crashlytics.settings.json")
    )
    constructor(ramps: IntArray, stopTimes: FloatArray, stops: Array<FloatArray>) : this(22, colorStops(ramps, stopTimes, stops))
    constructor(textView: TextView) : this(13, TextViewHelper(textView))
    constructor(editText: EditText) : this(12, EditTextHelper(editText))

    constructor(data: LongArray?) : this(20, longList(data))

    /**
     * Argument order separates this constructor from the Float-first one below, which wraps shapes
     * in a StateHolder as kind 26.
     */
    constructor(vector: SyncRepository, f: Float, f2: Float) : this(23, pointShapes(vector, f, f2))

    constructor(f: Float, f2: Float) : this(24, PointShape(f, f2, 4))

    constructor(f: Float, f2: Float, bitmapSource: SyncRepository?) : this(
        26, stateHolderFor(f, f2, bitmapSource)
    )
}
