/*
 * Bundles the arguments of two separate callbacks behind one single-argument function. Each public
 * constructor fixes the mode and reuses the source, primary and secondary fields for its own
 * values.
 */
package app.compose.lambda

import app.compose.shared.IndexedCallback

import kotlin.jvm.internal.Ref

import z.j0_2

// Mode 0 fills a LazyRow with items, mode 1 runs one animation frame for the given frame time.
class RowLambda private constructor(
    private val mode: Int,
    private val source: Any?,
    private val primary: Any?,
    private val scale: Float,
    private val secondary: Any?,
    private val callback: (Any?) -> Unit
) : (Any?) -> Any? {

    constructor(
        items: List<*>,
        primary: Map<*, *>,
        scale: Float,
        secondary: Map<*, *>,
        callback: (Any?) -> Unit
    ) : this(0, items, primary, scale, secondary, callback)

    constructor(
        scopeRef: Ref.ObjectRef<*>,
        scale: Float,
        animation: z.h_2,
        state: z.m,
        callback: (Any?) -> Unit
    ) : this(1, scopeRef, animation, scale, state, callback)

    override fun invoke(
        input: Any?
    ): Any? {
        when (mode) {
            0 -> {
                val items = source as List<*>
                val primaryMap = primary as Map<*, *>
                val secondaryMap = secondary as Map<*, *>
                val scope = input as J.i_2
                val contentType = NoContentType
                val count = items.size
                val typeLookup = IndexedCallback(9, items, contentType)
                val itemContent = RowItemContent(items, primaryMap, scale, secondaryMap, callback)
                // The item count is items.size, and the IndexedCallback maps positions to
                // NoContentType. RowItemContent is wrapped by v0.c_2 with a fixed key before
                // scope.f receives all three.
                scope.f(count, typeLookup, v0.c_2(itemContent, true, 802480018))
                return Unit
            }

            else -> {
                val scopeRef = source as Ref.ObjectRef<*>
                val animation = primary as z.h_2
                val state = secondary as z.m
                // input must be a Long frame time; any other type fails the cast.
                val frameTime = input as Long
                // The !! throws NullPointerException if scopeRef.element is still null when a
                // frame arrives, and a value that is not a z.k_2 throws ClassCastException.
                val animationScope = scopeRef.element!! as z.k_2
                j0_2.g(animationScope, frameTime, scale, animation, state, callback)
                return Unit
            }
        }
    }
}
