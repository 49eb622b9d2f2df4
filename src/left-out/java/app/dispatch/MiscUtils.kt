/*
 * Collects helpers that build strings with StringBuilder, forward text or numbers to loggers and
 * error reporting, make small maps, and release resources. None of them keeps state in the object;
 * callers pass in whatever builder, map or session they want changed. The builder helpers differ
 * in whether they return the builder for further appends or the finished String.
 */
package app.dispatch

import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import app.events.EventBus
import app.settings.ui2.packIntPair
import app.state.Session
import checks.PreconditionChecker
import core.EmptyResult
import formatting.TimeFormatter
import graph.Node
import logging.Logger
import logging.StatsLogger
import org.json.JSONException
import reflection.ReflectionKey
import registry.ClassRegistryEntry
import reporting.ErrorReporter
import runtime.Composer
import streams.EventSource
import streams.EventWrapper
import subscribers.Subscriber
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/**
 * Small string, logging and resource helpers.
 */
object MiscUtils {
    fun logWithTag(message: String, detail: String, tag: String) {
        // Message comes first and detail is appended directly after it with no separator, then the
        // text goes to Logger under tag.
        Logger.log(tag, StringBuilder(message).append(detail).toString())
    }

    fun appendFour(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.append(first).append(second).append(third).append(fourth)
    }

    fun logJsonError(exception: JSONException, builder: StringBuilder) {
        // If the exception message is null, StringBuilder appends the text null; the report
        // carries whatever the builder already held plus this message.
        builder.append(exception.message)
        ErrorReporter.report(builder.toString())
    }

    fun logFiveInts(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        // Each value goes through packIntPair on its own, and every result is discarded.
        packIntPair(first)
        packIntPair(second)
        packIntPair(third)
        packIntPair(fourth)
        packIntPair(fifth)
    }

    fun hashCombine(offset: Int, factor: Int, list: List<*>): Int {
        // Example: offset 1, factor 31 and an empty list, whose hashCode is 1, give (1 + 1) * 31 =
        // 62; the arithmetic wraps on Int overflow.
        return (offset + list.hashCode()) * factor
    }

    fun createAndApply(composer: Composer): EventBus {
        // The new bus is stored as the composer's remembered value before it is returned, so the
        // caller and the composer hold the same instance.
        val bus = EventBus()
        composer.updateRememberedValue(bus)
        return bus
    }

    fun getPreferences(prefix: String, context: Context, key: String, suffix: String, mode: Int): SharedPreferences {
        // Arguments are reordered, and prefix is wrapped in a new StringBuilder before the call.
        return com.braze.managers.c_2.a(context, key, suffix, StringBuilder(prefix), mode)
    }

    fun checkAndCreate(message: String): EmptyResult {
        PreconditionChecker.check(message)
        return EmptyResult()
    }

    fun concat(first: String, second: String): String {
        return StringBuilder().append(first).append(second).toString()
    }

    fun concatWithChar(first: String, second: String, last: Char): String {
        return StringBuilder().append(first).append(second).append(last).toString()
    }

    fun concat4(first: String, second: String, third: String, fourth: String): String {
        return StringBuilder().append(first).append(second).append(third).append(fourth).toString()
    }

    fun concat5(first: String, second: String, third: String, fourth: String, fifth: String): String {
        return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth).toString()
    }

    fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
        return builder.append(value).append(suffix).toString()
    }

    fun appendStrings(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
        return builder.append(first).append(second).append(third).append(fourth).toString()
    }

    fun appendBoolAndChar(builder: StringBuilder, flag: Boolean, last: Char): String {
        return builder.append(flag).append(last).toString()
    }

    fun newBuilder(text: String): StringBuilder {
        return StringBuilder().append(text)
    }

    fun newBuilderPair(first: String, second: String): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    fun newBuilderFive(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
    }

    fun singletonMap(type: Class<*>, entry: ClassRegistryEntry): HashMap<Class<*>, ClassRegistryEntry> {
        val map = HashMap<Class<*>, ClassRegistryEntry>()
        map.put(type, entry)
        return map
    }

    fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> {
        // Copies the map first, so later changes to the passed map do not show through the
        // returned read-only view.
        return Collections.unmodifiableMap(HashMap(map))
    }

    fun kotlinClassOf(node: Node?, nodeLabel: String, key: ReflectionKey?, keyLabel: String, type: Class<*>): KClass<*> {
        kotlin.jvm.internal.n_2.f(node, nodeLabel)
        kotlin.jvm.internal.n_2.f(key, keyLabel)
        // The result depends only on type; node and key are only passed, with their labels, to the
        // calls above.
        return type.kotlin
    }

    fun emitFiveInts(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        StatsLogger.record(first)
        StatsLogger.record(second)
        StatsLogger.record(third)
        StatsLogger.record(fourth)
        StatsLogger.record(fifth)
    }

    fun logIntWithTag(value: Int, message: String, tag: String) {
        // Unlike logWithTag, this appends the integer after the message: value 5 with message
        // count= yields count=5.
        Logger.log(tag, StringBuilder().append(message).append(value).toString())
    }

    fun putTwoEntries(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
        // Both puts replace any existing value; if the keys are equal, secondValue wins.
        map.put(firstKey, Integer.valueOf(firstValue))
        map.put(secondKey, Integer.valueOf(secondValue))
    }

    fun appendTimestamp(value: Long, suffix: String, builder: StringBuilder) {
        // The formatted time is appended as Any?, so a null result would be written as the text
        // null.
        builder.append(TimeFormatter.format(value) as Any?).append(suffix)
    }

    fun subscribeWrapped(source: EventSource, subscriber: Subscriber) {
        // The source is wrapped in a new EventWrapper and delivered once through onEvent.
        subscriber.onEvent(EventWrapper(source))
    }

    fun resetAndSeek(session: Session, position: Long) {
        val receiver = session.completed
        // The completed receiver is reset before the seek, so its state is cleared before the
        // position changes.
        receiver.reset()
        session.seekTo(position)
    }

    // Releases the resource in the way its type needs; executors are shut down and awaited
    @Throws(Exception::class)
    fun closeResource(resource: AutoCloseable) {
        when (resource) {
            is AutoCloseable -> resource.close()
            is ExecutorService -> {
                // The common ForkJoinPool and executors that have already terminated are left
                // alone.
                if (resource !== ForkJoinPool.commonPool() && !resource.isTerminated) {
                    resource.shutdown()
                    var interrupted = false
                    // Waits in one-day slices until termination; the first interrupt triggers
                    // shutdownNow, later ones are swallowed, and the loop keeps waiting.
                    while (true) {
                        try {
                            if (resource.awaitTermination(1, TimeUnit.DAYS)) break
                        } catch (_: InterruptedException) {
                            if (!interrupted) {
                                resource.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    // Restores the interrupt flag once termination is reached, so callers still
                    // see the interrupt.
                    if (interrupted) Thread.currentThread().interrupt()
                }
            }
            is TypedArray -> resource.recycle()
            is MediaMetadataRetriever -> resource.release()
            is MediaDrm -> resource.release()
            else -> throw IllegalArgumentException()
        }
    }

    fun requireNull(value: Any?) {
        // Any non-null value throws ClassCastException; null returns normally.
        if (value != null) throw ClassCastException()
    }
}
