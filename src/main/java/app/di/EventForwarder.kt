package app.di

import app.catalog.PageItem as CourseStage
import app.discussion.model.ThreadState as GcdDraft

/** Forwards the argument to [callback] in the form selected by [index]. */
@Suppress("UNCHECKED_CAST")
class EventForwarder(val index: Int, val callback: (Any?) -> Any?) : (Any?) -> Any? {
    /**
     * Casts the value to the type expected for index; a value of another type throws
     * ClassCastException. Every case except 4 and 6 returns Unit instead of the callback's result.
     */
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                callback(value as CourseStage)
                Unit
            }
            1 -> {
                callback(value as String)
                Unit
            }
            2 -> {
                callback(value as String)
                Unit
            }
            3 -> {
                callback(value as GcdDraft)
                Unit
            }
            // Nanoseconds to milliseconds
            4 -> callback((value as Number).toLong() / 1_000_000L)
            // Kinds 5, 6 (snapshot internals) and the rest are under src/left-out/java/app/di/EventForwarder.kt.
            else -> Unit
        }
    }
}
